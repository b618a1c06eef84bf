/*
 * Records the picked ward as the fragment's current ward pick and does nothing else. No load
 * follows, since the ward is the lowest level. SaveClickListener and UpdateUserObserver read this
 * pick's id when they publish the address.
 */
package app.ui.address;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

public final class WardSelectListener implements CustomSpinner.SpinnerClickListener {
    private final ChoseAddressFragment fragment;

    public WardSelectListener(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(EntityArrayAdapter entityArrayAdapter) {
        this.fragment.wardAdapter = entityArrayAdapter;
    }
}
