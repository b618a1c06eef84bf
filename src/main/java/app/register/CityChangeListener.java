/*
 * Records a city picked in the register form's city spinner on the fragment, in the saved register
 * data and in prefs under keys built from the fragment's simple class name. It then asks the view
 * model for that city's districts.
 */
package app.register;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util.PaymentHelper;

public final class CityChangeListener implements CustomSpinner.SpinnerClickListener {
    public final RegisterFragment fragment;

    public CityChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(EntityArrayAdapter entityArrayAdapter) {
        fragment.cityAdapter = entityArrayAdapter;
        fragment.savedRegister.setIdCity(entityArrayAdapter.getId());
        fragment.viewModel.loadDistricts(entityArrayAdapter.getId());
        // District and ward are cleared because they belong to the previous city. Without this, a
        // stale lower-level choice could be submitted with the new city.
        fragment.binding.districtSpinner.setText("");
        fragment.binding.wardSpinner.setText("");
        fragment.savedRegister.setCityName(entityArrayAdapter.getName());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_City_ID"), entityArrayAdapter.getId());
        fragment.prefs.put(PaymentHelper.simpleNameWithSuffix(RegisterFragment.class, new StringBuilder(), "_City"), entityArrayAdapter.getName());
    }
}
