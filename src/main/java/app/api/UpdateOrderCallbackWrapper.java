/*
 * Publishes an order update result: onResult casts the BaseResponse to UpdateOrderResponse and
 * sets it on updateOrderLiveData of the OrderCompletionListener's outer object.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.UpdateOrderResponse;

import app.ui.ordercompletion.OrderCompletionListener;
import androidx.lifecycle.MutableLiveData;

public final class UpdateOrderCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final AuthViewModel.AuthListener target;

    public UpdateOrderCallbackWrapper(AuthViewModel.AuthListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        AuthViewModel.AuthListener target = this.target;
        UpdateOrderResponse arg = (UpdateOrderResponse) obj;
        // Throws ClassCastException unless target is an OrderCompletionListener.
        MutableLiveData<UpdateOrderResponse> updateOrderLiveData = ((OrderCompletionListener) target).outer.updateOrderLiveData;
        updateOrderLiveData.setValue(arg);

    }
}
