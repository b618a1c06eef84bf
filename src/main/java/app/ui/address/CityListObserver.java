/*
 * Fills the first spinner with cities whenever the city live data emits. Each response item
 * becomes a city-typed spinner entry carrying its name and id, and the new list replaces the
 * spinner's items. A null emission leaves the spinner as it is.
 */
package app.ui.address;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CityListObserver implements Observer {
    private final ChoseAddressFragment fragment;

    public CityListObserver(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AddressResponse addressResponse = (AddressResponse)obj;
        Objects.requireNonNull(fragment);
        // Only a null response is skipped; getData() and its item list are used without checks, so
        // both must be present.
        if (addressResponse == null) {
            return;
        }

        List<ItemAddress> itemList = new ArrayList<>(addressResponse.getData().getItems());
        ArrayList<EntityArrayAdapter> items = new ArrayList<>();

        for (ItemAddress item: itemList) {
            items.add(new EntityArrayAdapter(item.getName(), item.getId(), false, EntityArrayAdapter.Type.CITY));
        }

        fragment.binding.firstSpinner.updateItems(items);
    }
}
