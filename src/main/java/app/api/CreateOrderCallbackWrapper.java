/*
 * Publishes an order-creation result by casting the BaseResponse to CreateOrderResponse and
 * setting it on createOrderLiveData of the CreateDealListener's outer object.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.CreateOrderResponse;

import app.ui.createdeal.CreateDealListener;
import androidx.lifecycle.MutableLiveData;

public final class CreateOrderCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final UserNotFoundListener.ListCallback target;

    public CreateOrderCallbackWrapper(UserNotFoundListener.ListCallback target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        UserNotFoundListener.ListCallback target = this.target;
        CreateOrderResponse arg = (CreateOrderResponse) obj;
        // ListCallback declares no methods; only a CreateDealListener target gets past this cast.
        MutableLiveData<CreateOrderResponse> createOrderLiveData = ((CreateDealListener) target).outer.createOrderLiveData;
        createOrderLiveData.setValue(arg);

    }
}
