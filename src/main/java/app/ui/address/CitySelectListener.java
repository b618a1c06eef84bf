/*
 * Reacts to a city pick by requesting that city's districts, blanking the district and ward
 * spinners, and recording the city as the current pick while dropping the two lower picks. The
 * districts arrive later through the view model's district callback and reach the second spinner
 * through its observer.
 */
package app.ui.address;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

import app.data.AddressRepository;

import java.util.Objects;

public final class CitySelectListener implements CustomSpinner.SpinnerClickListener {
    private final ChoseAddressFragment fragment;

    public CitySelectListener(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(EntityArrayAdapter entityArrayAdapter) {
        AddressViewModel addressViewModel = fragment.viewModel;
        String id = entityArrayAdapter.getId();
        Objects.requireNonNull(addressViewModel);
        new AddressRepository(addressViewModel.application).loadDistricts(id, addressViewModel.districtCallback);

        CustomSpinner districtsSpinner = fragment.binding.secondSpinner;
        districtsSpinner.setText("");

        CustomSpinner wardsSpinner = fragment.binding.thirdSpinner;
        wardsSpinner.setText("");

        // Clearing the district and ward picks keeps a stale child id from being published with a
        // newly chosen city.
        fragment.cityAdapter = entityArrayAdapter;
        fragment.districtAdapter = null;
        fragment.wardAdapter = null;
    }
}
