/*
 * Handles the result of saving a deal as an order. The create button is re-enabled first. Error
 * code 0 shows the order-created toast, navigates home if needed and saves the draft. Any other
 * code toasts the server's error text, and a null or failed response toasts a generic message.
 */
package app.createdeal.listeners;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.CreateOrderResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

public final class CreateDealSaveCallback implements Observer {

    @NonNull
    public final CreateDealFragment fragment;

    public CreateDealSaveCallback(@NonNull CreateDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: only register this on LiveData carrying CreateOrderResponse.
        CreateOrderResponse data = (CreateOrderResponse) response;
        // This re-enables the button on every path, so a failed or null response never leaves it
        // disabled.
        fragment.binding.createDeal.setEnabled(true);
        if (data != null && data.isSuccess() && data.getData() != null) {
            if (data.getData().getErrorCode() == 0) {
                ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.text_created_order_success));
                fragment.navigateIfNotCurrent(R.id.homeFragment);
                // The draft is saved only after a successful response, following the navigation
                // request.
                fragment.saveDraft();
            } else {
                ToastyUtil.showToastError(fragment.context, data.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
