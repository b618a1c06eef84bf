/*
 * Observes street-level address responses and fills one of three spinners chosen by the fragment's
 * dealType when the response arrives: "1" street, "3" hamlet, "2" region. A successful response
 * with error code 0 turns each item into an entry with its name as label and id as value. A null
 * or failed response clears the matching spinner instead, and any other dealType touches no
 * spinner.
 */
package app.createdeal.listeners;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

import app.util.PaymentHelper;

import java.util.ArrayList;

public final class StreetResponseCallback implements Observer {
    public final CreateDealFragment fragment;

    @Override

    public final void onChanged(Object value) {
        AddressResponse response = (AddressResponse) value;
        if (response != null && response.isSuccess() && response.getData() != null) {
            // A successful response with a nonzero error code falls through without touching any
            // spinner, so the previous items remain.
            if (PaymentHelper.getErrorCode(response) == 0) {
                ArrayList<ItemAddress> items = response.getData().getItems();
                ArrayList<EntityArrayAdapter> list;
                CustomSpinner spinner;
                // The deal type decides which address level the response fills
                if (fragment.dealType.equals("1")) {
                    list = new ArrayList<>();
                    for (ItemAddress address : items) {
                        list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                                EntityArrayAdapter.Type.STREET));
                    }
                    spinner = fragment.binding.csStreet;
                } else if (fragment.dealType.equals("3")) {
                    list = new ArrayList<>();
                    for (ItemAddress address : items) {
                        list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                                EntityArrayAdapter.Type.HAMLET));
                    }
                    spinner = fragment.binding.csHamlet;
                } else {
                    // Reached only when dealType is neither "1" nor "3"; returning for anything
                    // but "2" keeps updateItems from running with spinner unassigned.
                    if (!fragment.dealType.equals("2")) {
                        return;
                    }
                    list = new ArrayList<>();
                    for (ItemAddress address : items) {
                        list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                                EntityArrayAdapter.Type.REGION));
                    }
                    spinner = fragment.binding.csRegion;
                }
                // One call serves all three branches because each branch sets both list and
                // spinner.
                spinner.updateItems(list);
            }
        } else {
            // Clearing with an empty list keeps entries from an earlier city or ward from staying
            // selectable.
            if (fragment.dealType.equals("1")) {
                fragment.binding.csStreet.updateItems(new ArrayList<>());
            } else if (fragment.dealType.equals("3")) {
                fragment.binding.csHamlet.updateItems(new ArrayList<>());
            } else if (fragment.dealType.equals("2")) {
                fragment.binding.csRegion.updateItems(new ArrayList<>());
            }
            String message = "#response ward not success or null " + fragment;
        }
    }

    public StreetResponseCallback(CreateDealFragment fragment) {
        this.fragment = fragment;
    }
}
