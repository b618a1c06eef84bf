/*
 * Observes address responses for the ward list and refills the ward spinner. A response that
 * succeeds with error code 0 and a non-null item list has each ItemAddress turned into a
 * WARD-typed EntityArrayAdapter keeping the server's name and id. A response whose data reports a
 * nonzero error code toasts the server's message instead. A null response or a response lacking
 * data is ignored.
 */
package app.register;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.address.ItemAddress;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.register.RegisterFragment;

import app.util.PaymentHelper;

import java.util.ArrayList;

public final class WardListCallback implements Observer {

    public final RegisterFragment fragment;

    public WardListCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        AddressResponse response = (AddressResponse) t;
        if (response != null) {

            // A null item list fails this branch. The else branch then needs a nonzero code, so an
            // error-free response with no items changes nothing and shows nothing.
            if (response.isSuccess() && response.getData() != null && PaymentHelper.getAddressErrorCode(response) == 0 &&
                    response.getData().getItems() != null) {
                PaymentHelper.newBuilderFrom("#register list city response: ").append(response.getData().getItems()).toString();
                ArrayList<ItemAddress> wardAddresses = new ArrayList<>(response.getData().getItems());
                ArrayList<EntityArrayAdapter> dataList = new ArrayList<>();
                EntityArrayAdapter.Type type = EntityArrayAdapter.Type.WARD;
                for (ItemAddress driver : wardAddresses) {
                    EntityArrayAdapter entity = new EntityArrayAdapter(driver.getName(), driver.getId(), false, type);
                    dataList.add(entity);
                }
                // The ward spinner's choices are replaced entirely by this list.
                fragment.binding.wardSpinner.updateItems(dataList);
            } else if (response.getData() != null && PaymentHelper.getAddressErrorCode(response) != 0) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        }
    }
}
