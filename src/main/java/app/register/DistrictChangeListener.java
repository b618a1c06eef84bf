/*
 * Records a district picked in the district spinner on the fragment, in the saved register data
 * and in prefs under district keys. It then asks the view model to load that district's wards.
 */
package app.register;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util.PaymentHelper;

public final class DistrictChangeListener implements CustomSpinner.SpinnerClickListener {
    public final RegisterFragment fragment;

    public DistrictChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(EntityArrayAdapter entityArrayAdapter) {
        fragment.districtAdapter = entityArrayAdapter;
        fragment.savedRegister.setIdDistrict(entityArrayAdapter.getId());
        fragment.viewModel.loadWards(entityArrayAdapter.getId());
        // Only the ward is cleared here, since the chosen city is still valid for a new district.
        fragment.binding.wardSpinner.setText("");
        fragment.savedRegister.setDistrictName(entityArrayAdapter.getName());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_District_ID"), entityArrayAdapter.getId());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_District"), entityArrayAdapter.getName());
    }
}
