/*
 * Returns the fragment to its start destination on click, without checking or publishing anything;
 * the clicked view is ignored.
 */
package app.ui.address;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

public final class StartDestinationClickListener implements View.OnClickListener {
    private final ChoseAddressFragment fragment;

    public StartDestinationClickListener(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.navigateToStartDestination();
    }
}
