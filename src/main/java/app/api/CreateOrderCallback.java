package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.CreateOrderResponse;

import app.ui.createdeal.CreateDealListener;

public final class CreateOrderCallback implements BaseViewModel.ResponseCallback {

    public final ListViewModel.ListCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        // A response of another BaseResponse subtype fails the cast at run time. A null response
        // is posted as null for observers to handle.
        ListViewModel.ListCallback listCallback = this.callback;
        ((CreateDealListener) listCallback).owner.createOrderLiveData.postValue((CreateOrderResponse) response);
    }

    public CreateOrderCallback(ListViewModel.ListCallback callback) {
        this.callback = callback;
    }
}
