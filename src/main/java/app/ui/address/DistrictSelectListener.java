/*
 * Reacts to a district pick by requesting its wards through the view model's ward callback,
 * blanking the ward spinner and storing the district as the current pick. The city pick is left
 * alone, because only the level below the district becomes stale.
 */
package app.ui.address;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

import app.data.AddressRepository;

import java.util.Objects;

public final class DistrictSelectListener implements CustomSpinner.SpinnerClickListener {
    private final ChoseAddressFragment fragment;

    public DistrictSelectListener(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(EntityArrayAdapter entityArrayAdapter) {
        AddressViewModel addressViewModel = fragment.viewModel;
        String id = entityArrayAdapter.getId();
        Objects.requireNonNull(addressViewModel);
        new AddressRepository(addressViewModel.application).loadWards(id, addressViewModel.wardCallback);

        CustomSpinner wardsSpinner = fragment.binding.thirdSpinner;
        wardsSpinner.setText("");

        fragment.districtAdapter = entityArrayAdapter;
        // Dropping the ward pick keeps an old ward id from being published with the new district.
        fragment.wardAdapter = null;
    }
}
