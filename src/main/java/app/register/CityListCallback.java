/*
 * Observes address responses for the city list and fills the city spinner from them. On a
 * successful response with error code 0 and a non-null item list, each ItemAddress becomes a
 * CITY-typed EntityArrayAdapter that keeps the server's name and id. A response whose data carries
 * a nonzero error code shows the server's message as an error toast. A null response, or one
 * without data, is ignored.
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

public final class CityListCallback implements Observer {

    public final RegisterFragment fragment;

    public CityListCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        AddressResponse response = (AddressResponse) t;
        if (response != null) {

            // Every one of these conditions must hold. A successful response with error code 0 but
            // null items fails here and also skips the else branch, which needs a nonzero code, so
            // nothing is shown.
            if (response.isSuccess() && response.getData() != null && PaymentHelper.getAddressErrorCode(response) == 0 &&
                    response.getData().getItems() != null) {
                PaymentHelper.newBuilderFrom("#register list city response: ").append(response.getData().getItems())
                        .toString();
                ArrayList<ItemAddress> cityAddresses = new ArrayList<>(response.getData().getItems());
                ArrayList<EntityArrayAdapter> cityData = new ArrayList<>();
                EntityArrayAdapter.Type type = EntityArrayAdapter.Type.CITY;
                for (ItemAddress driver : cityAddresses) {
                    EntityArrayAdapter entity = new EntityArrayAdapter(driver.getName(), driver.getId(), false, type);
                    cityData.add(entity);
                }
                // updateItems replaces the spinner's choices wholesale with the freshly built
                // list.
                fragment.binding.citySpinner.updateItems(cityData);
            } else if (response.getData() != null && PaymentHelper.getAddressErrorCode(response) != 0) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        }
    }
}
