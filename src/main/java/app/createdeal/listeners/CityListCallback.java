/*
 * Fills the city dropdown of the deal-creation fragment from an AddressResponse delivered through
 * LiveData. A usable response whose address error code is 0 becomes one CITY-typed adapter entry
 * per item, in server order. A null or unsuccessful response empties the dropdown.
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

public final class CityListCallback implements Observer {

    @NonNull
    public final CreateDealFragment fragment;

    public CityListCallback(@NonNull CreateDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: the observer must only watch LiveData carrying AddressResponse, or this
        // throws ClassCastException.
        AddressResponse data = (AddressResponse) response;
        if (data != null && data.isSuccess() && data.getData() != null) {
            // A usable response with a non-zero error code leaves the dropdown exactly as it was,
            // neither filled nor cleared.
            if (PaymentHelper.getAddressErrorCode(data) == 0) {
                ArrayList<ItemAddress> items = data.getData().getItems();
                ArrayList<EntityArrayAdapter> cities = new ArrayList<>();

                for (ItemAddress itemCity : items) {
                    // Name and id are copied per item, so three items give three entries in the
                    // same order.
                    cities.add(new EntityArrayAdapter(itemCity.getName(), itemCity.getId(), false,
                            EntityArrayAdapter.Type.CITY));
                }

                fragment.binding.spCity.updateItems(cities);
            }
        } else {
            String message = "#response city not success or null " + fragment;

            // Replacing the items with an empty list keeps cities from an earlier response from
            // staying selectable.
            fragment.binding.spCity.updateItems(new ArrayList<>());
        }
    }
}
