/*
 * Observer that routes a street-level address reply to one of three spinners, chosen by
 * fragment.addressType at the moment the reply arrives. Type 1 fills spinnerSeven with STREET
 * entries, type 3 fills spinnerFour with HAMLET entries, and type 2 fills spinnerSix with REGION
 * entries, each carrying the item's name and id.
 */
package app.ordercompletion;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.util.PaymentHelper;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class StreetObserver implements Observer {
    public final OrderCompletionFragment fragment;

    public StreetObserver(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object rr) {
        AddressResponse response = (AddressResponse) rr;
        // The type is read now rather than when the request was sent, so switching type before the
        // reply lands sends the list to the newly chosen spinner. fragment.addressType must be
        // non-null, since equals is called on it.
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (PaymentHelper.getErrorCode(response) == 0) {
                ArrayList<ItemAddress> items = response.getData().getItems();
                ArrayList<EntityArrayAdapter> list;
                CustomSpinner spinner;
                if (fragment.addressType.equals("1")) {
                    list = new ArrayList<>();
                    for (ItemAddress address : items) {
                        list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                                EntityArrayAdapter.Type.STREET));
                    }
                    spinner = fragment.binding.spinnerSeven;
                } else if (fragment.addressType.equals("3")) {
                    list = new ArrayList<>();
                    for (ItemAddress address : items) {
                        list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                                EntityArrayAdapter.Type.HAMLET));
                    }
                    spinner = fragment.binding.spinnerFour;
                } else {
                    // Any other type, such as the empty string an order with no street type leaves
                    // behind, returns without updating a spinner.
                    if (!fragment.addressType.equals("2")) {
                        return;
                    }
                    list = new ArrayList<>();
                    for (ItemAddress address : items) {
                        list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                                EntityArrayAdapter.Type.REGION));
                    }
                    spinner = fragment.binding.spinnerSix;
                }
                spinner.updateItems(list);
            }
        } else {
            // A null, unsuccessful or data-less reply clears only the spinner of the current type,
            // while a non-zero error code above clears nothing.
            if (fragment.addressType.equals("1")) {
                fragment.binding.spinnerSeven.updateItems(new ArrayList<>());
            } else if (fragment.addressType.equals("3")) {
                fragment.binding.spinnerFour.updateItems(new ArrayList<>());
            } else if (fragment.addressType.equals("2")) {
                fragment.binding.spinnerSix.updateItems(new ArrayList<>());
            }
            String message = "#response stress not success or null " + fragment;
        }
    }
}
