/*
 * Records a ward picked in the ward spinner on the fragment, in the saved register data and in
 * prefs under ward keys. Ward is the lowest level, so nothing is loaded or cleared afterwards.
 */
package app.register;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util.PaymentHelper;

public final class WardChangeListener implements CustomSpinner.SpinnerClickListener {

    public final RegisterFragment fragment;

    public WardChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(EntityArrayAdapter entityArrayAdapter) {
        // The submit listener reads this adapter's id as the request's ward id.
        fragment.wardAdapter = entityArrayAdapter;
        fragment.savedRegister.setIdWard(entityArrayAdapter.getId());
        fragment.savedRegister.setWardName(entityArrayAdapter.getName());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_Ward_ID"), entityArrayAdapter.getId());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_Ward"), entityArrayAdapter.getName());
    }
}
