/*
 * Observer that fills the district spinner, spinnerThree, from an address response, with one
 * DISTRICT entry per item carrying its name and id. It works like the city observer, except that
 * the error-code check is nested rather than an early return.
 */
package app.ordercompletion;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.util.PaymentHelper;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class DistrictObserver implements Observer {
    public final OrderCompletionFragment fragment;

    public DistrictObserver(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object rr) {
        AddressResponse response = (AddressResponse) rr;
        if (response != null && response.isSuccess() && response.getData() != null) {
            // With a non-zero error code nothing happens, so the spinner keeps its earlier
            // districts; only a null, unsuccessful or data-less reply clears it.
            if (PaymentHelper.getErrorCode(response) == 0) {
                ArrayList<ItemAddress> items = response.getData().getItems();
                ArrayList<EntityArrayAdapter> list = new ArrayList<>();
                for (ItemAddress address : items) {
                    list.add(new EntityArrayAdapter(address.getName(), address.getId(), false,
                            EntityArrayAdapter.Type.DISTRICT));
                }
                fragment.binding.spinnerThree.updateItems(list);
            }
        } else {
            fragment.binding.spinnerThree.updateItems(new ArrayList<>());
            String message = "#response district not success or null " + fragment;
        }
    }
}
