/*
 * Observes ward responses and, when one succeeds with error code 0, fills the commune spinner with
 * WARD entries that use each item's name as label and id as value; a null or failed response
 * empties the spinner.
 */
package app.createdeal.listeners;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

import app.util.PaymentHelper;

import java.util.ArrayList;

public final class WardResponseCallback implements Observer {
    public final CreateDealFragment fragment;

    @Override

    public final void onChanged(Object value) {
        AddressResponse response = (AddressResponse) value;
        if (response != null && response.isSuccess() && response.getData() != null) {
            // A nonzero error code leaves the spinner as it was, unlike the failure branch below.
            if (PaymentHelper.getErrorCode(response) == 0) {
                ArrayList<ItemAddress> items = response.getData().getItems();
                ArrayList<EntityArrayAdapter> list = new ArrayList<>();
                for (ItemAddress address : items) {
                    list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                            EntityArrayAdapter.Type.WARD));
                }
                fragment.binding.spCommune.updateItems(list);
            }
        } else {
            // Emptying keeps communes from a previously chosen district from staying selectable
            // after a failed load.
            fragment.binding.spCommune.updateItems(new ArrayList<>());
            String message = "#response ward not success or null " + fragment;
        }
    }

    public WardResponseCallback(CreateDealFragment fragment) {
        this.fragment = fragment;
    }
}
