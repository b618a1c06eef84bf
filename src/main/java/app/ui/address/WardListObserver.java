/*
 * Fills the third spinner with wards each time the ward live data emits, turning every response
 * item into a ward-typed entry holding its name and id. These emissions follow a district pick,
 * and a null emission leaves the spinner untouched.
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

public final class WardListObserver implements Observer {
    private final ChoseAddressFragment fragment;

    public WardListObserver(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AddressResponse addressResponse = (AddressResponse)obj;
        Objects.requireNonNull(fragment);
        // getData() and its items are used without checks; only the response itself may be null.
        if (addressResponse == null) {
            return;
        }

        List<ItemAddress> itemList = new ArrayList<>(addressResponse.getData().getItems());
        ArrayList<EntityArrayAdapter> items = new ArrayList<>();

        for (ItemAddress item: itemList) {
            items.add(new EntityArrayAdapter(item.getName(), item.getId(), false, EntityArrayAdapter.Type.WARD));
        }

        fragment.binding.thirdSpinner.updateItems(items);
    }
}
