/*
 * Fills the district dropdown of the deal-creation fragment from an AddressResponse observed
 * through LiveData. A usable response with address error code 0 is turned into one DISTRICT-typed
 * adapter entry per item, in server order. A null or unsuccessful response clears the dropdown.
 */
package app.createdeal.listeners;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

import app.util.PaymentHelper;

import java.util.ArrayList;

public final class DistrictListCallback implements Observer {

    @NonNull
    public final CreateDealFragment fragment;

    public DistrictListCallback(@NonNull CreateDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: the observed LiveData must carry AddressResponse or this throws
        // ClassCastException.
        AddressResponse data = (AddressResponse) response;
        if (data != null && data.isSuccess() && data.getData() != null) {
            // If the response is usable but the error code is non-zero, the district list keeps
            // whatever it showed before.
            if (PaymentHelper.getAddressErrorCode(data) == 0) {
                ArrayList<ItemAddress> items = data.getData().getItems();
                ArrayList<EntityArrayAdapter> districts = new ArrayList<>();

                for (ItemAddress itemDistrict : items) {
                    // Each item's name and id are carried into its entry, so five districts yield
                    // five entries in the same order.
                    districts.add(new EntityArrayAdapter(itemDistrict.getName(),
                            itemDistrict.getId(),
                            false,
                            EntityArrayAdapter.Type.DISTRICT));
                }

                fragment.binding.spDistrict.updateItems(districts);
            }
        } else {
            // Emptying the list keeps districts from a previously chosen city from remaining
            // selectable.
            fragment.binding.spDistrict.updateItems(new ArrayList<>());

            String message = "#response district not success or null " + fragment;
        }
    }
}
