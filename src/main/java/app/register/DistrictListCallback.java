/*
 * Observes address responses for the district list. When the response succeeds with error code 0
 * and has items, each ItemAddress is converted into a DISTRICT-typed EntityArrayAdapter and the
 * district spinner's items are replaced. When data is present with a nonzero error code, the
 * server's error message is toasted. Null responses and responses without data are skipped.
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

public final class DistrictListCallback implements Observer {
    public final RegisterFragment fragment;

    public DistrictListCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        AddressResponse response = (AddressResponse) t;
        if (response != null) {
            // Items being null counts as failure here. Because the else branch needs a nonzero
            // code, an error-free response without items leaves the spinner unchanged and shows no
            // toast.
            if (response.isSuccess() && response.getData() != null && PaymentHelper.getAddressErrorCode(response) == 0 &&
                    response.getData().getItems() != null) {
                PaymentHelper.newBuilderFrom("#register list city response: ").append(response.getData().getItems()).toString();
                ArrayList<ItemAddress> districtAddresses = new ArrayList<>(response.getData().getItems());
                ArrayList<EntityArrayAdapter> dataList = new ArrayList<>();
                EntityArrayAdapter.Type type = EntityArrayAdapter.Type.DISTRICT;
                for (ItemAddress driver : districtAddresses) {
                    EntityArrayAdapter entity = new EntityArrayAdapter(driver.getName(), driver.getId(), false, type);
                    dataList.add(entity);
                }
                // The spinner only shows districts after this call, so its contents always follow
                // the latest observed response.
                fragment.binding.districtSpinner.updateItems(dataList);
            } else if (response.getData() != null && PaymentHelper.getAddressErrorCode(response) != 0) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        }
    }
}
