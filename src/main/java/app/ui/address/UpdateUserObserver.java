/*
 * Handles the user-detail result. On success, it toasts a confirmation, posts the current address
 * fields on the default event bus if any of them is filled, and returns to the start destination.
 * On a reported error, it toasts the message the response carries. Success means the response has
 * data and PaymentHelper reports error code 0.
 */
package app.ui.address;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.UserAddressUpdate;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser.ChoseAddressFragment;

import app.util.PaymentHelper;

import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public final class UpdateUserObserver implements Observer {
    private final ChoseAddressFragment fragment;

    public UpdateUserObserver(ChoseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DetailUserResponse response = (DetailUserResponse)obj;
        Objects.requireNonNull(fragment);
        // A null response, or one whose data is null, ends with no toast and no navigation.
        if (response == null) {
            return;
        }

        if (response.getData() != null && PaymentHelper.getUserErrorCode(response) == 0) {
            Context context = fragment.context;
            String updateSuccess = fragment.getString(R.string.update_success_user);
            ToastyUtil.showToastInfo(context, updateSuccess);

            String address = fragment.binding.inputField.getTextInput(),
                    city = fragment.binding.firstSpinner.getText(),
                    district = fragment.binding.secondSpinner.getText(),
                    ward = fragment.binding.thirdSpinner.getText();

            // The event is posted when at least one of the four fields is non-empty; with all four
            // empty, nothing is posted, but navigation still happens.
            if (!address.isEmpty() || !city.isEmpty() || !district.isEmpty() || !ward.isEmpty()) {
                EntityArrayAdapter cityAdapter = fragment.cityAdapter,
                        districtAdapter = fragment.districtAdapter,
                        wardAdapter = fragment.wardAdapter;

                // Publish the updated address to the other screens
                EventBus.getDefault().post(UserAddressUpdate.builder().address(address).idCity(cityAdapter != null ? cityAdapter.getId() : null).cityName(city).idDistrict(districtAdapter != null ? districtAdapter.getId() : null).districtName(district).idWard(wardAdapter != null ? wardAdapter.getId() : null).wardName(ward).build());
            }

            fragment.navigateToStartDestination();

            return;
        }

        // This is reached only when the success branch did not return, so it covers a response
        // that has data and a non-zero error code.
        if (response.getData() != null && PaymentHelper.getUserErrorCode(response) != 0) {
            ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
        }
    }
}
