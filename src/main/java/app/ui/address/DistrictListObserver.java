/*
 * Fills the second spinner with districts each time the district live data emits, mapping every
 * response item to a district-typed entry with its name and id. A null emission changes nothing.
 * These emissions come from loads started when a city is picked.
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

public final class DistrictListObserver implements Observer {
    private final ChoseAddressFragment fragment;

    public DistrictListObserver(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AddressResponse addressResponse = (AddressResponse)obj;
        Objects.requireNonNull(fragment);
        // Only a null response is skipped; getData() and its items must be non-null here.
        if (addressResponse == null) {
            return;
        }

        List<ItemAddress> itemList = new ArrayList<>(addressResponse.getData().getItems());
        ArrayList<EntityArrayAdapter> items = new ArrayList<>();

        for (ItemAddress item: itemList) {
            items.add(new EntityArrayAdapter(item.getName(), item.getId(), false, EntityArrayAdapter.Type.DISTRICT));
        }

        fragment.binding.secondSpinner.updateItems(items);
    }
}
