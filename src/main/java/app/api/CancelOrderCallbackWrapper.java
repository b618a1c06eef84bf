/*
 * Publishes the result of an order cancellation: onResult casts the BaseResponse to
 * CancelOrderResponse and sets it on cancelOrderLiveData of the OrderCompletionListener's outer
 * object.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.CancelOrderResponse;

import app.ui.ordercompletion.OrderCompletionListener;
import androidx.lifecycle.MutableLiveData;

public final class CancelOrderCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final AuthViewModel.AuthListener target;

    public CancelOrderCallbackWrapper(AuthViewModel.AuthListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        AuthViewModel.AuthListener target = this.target;
        CancelOrderResponse arg = (CancelOrderResponse) obj;
        MutableLiveData<CancelOrderResponse> cancelOrderLiveData = ((OrderCompletionListener) target).outer.cancelOrderLiveData;
        // LiveData.setValue must run on the main thread, so onResult has to be called there.
        cancelOrderLiveData.setValue(arg);

    }
}
