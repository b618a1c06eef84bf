/*
 * Fills the eighth spinner with wards from an address response. On a successful response, when
 * PaymentHelper reports error code 0, each address item becomes a WARD entry labelled with its
 * name and keyed by its id. A null, unsuccessful or data-less response empties the spinner; any
 * other error code leaves its current entries in place.
 */
package app.ordercompletion;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.util.PaymentHelper;

import java.util.ArrayList;

public final class OrderCompletionWardObserver implements Observer {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionWardObserver(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onChanged(Object o) {
        AddressResponse response = (AddressResponse) o;
        if (response != null && response.isSuccess() && response.getData() != null) {
            // The error code is read through PaymentHelper, not straight from the response data.
            if (PaymentHelper.getAddressErrorCode(response) == 0) {
                ArrayList<ItemAddress> itemAddress = response.getData().getItems();

                ArrayList<EntityArrayAdapter> list = new ArrayList<>();
                for (ItemAddress item : itemAddress) {
                    list.add(new EntityArrayAdapter(
                            item.getName(),
                            item.getId(),
                            false,
                            EntityArrayAdapter.Type.WARD));
                }
                // Replaces the spinner's whole list with the wards from this response.
                orderCompletionFragment.binding.spinnerEight.updateItems(list);
            }
        } else {
            orderCompletionFragment.binding.spinnerEight.updateItems(new ArrayList<>());
            String message = "#response ward not success or null " + orderCompletionFragment;
        }
    }

}
