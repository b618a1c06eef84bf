/*
 * Observer that turns an address response into city entries for the fragment's first spinner. A
 * successful reply with data and a zero error code replaces the spinner items with one CITY entry
 * per returned item, carrying that item's name and id. A null, unsuccessful or data-less reply
 * empties the spinner instead.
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

public final class CityObserver implements Observer {
    public final OrderCompletionFragment fragment;

    public CityObserver(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object rr) {
        AddressResponse response = (AddressResponse) rr;
        ArrayList<EntityArrayAdapter> list;
        CustomSpinner citySpinner;
        if (response != null && response.isSuccess() && response.getData() != null) {
            // A non-zero code returns before the spinner is touched, so the cities already shown
            // stay in place rather than being cleared.
            if (PaymentHelper.getErrorCode(response) != 0) {
                return;
            }
            ArrayList<ItemAddress> items = response.getData().getItems();
            list = new ArrayList<>();
            for (ItemAddress address : items) {
                list.add(new EntityArrayAdapter(address.getName(), address.getId(), false, EntityArrayAdapter.Type.CITY));
            }
            citySpinner = fragment.binding.spinnerOne;
        } else {
            String message = "#response city not success or null " + fragment;
            citySpinner = fragment.binding.spinnerOne;
            list = new ArrayList<>();
        }
        citySpinner.updateItems(list);
    }
}
