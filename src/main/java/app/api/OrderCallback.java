package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.OrderResponse;

import productlist.fragment.ProductListListener;

/**
 * Requires a ProductListListener. Null responses are posted as well, so orderLiveData
 * observers must handle null.
 */
public final class OrderCallback implements BaseViewModel.ResponseCallback {

    public final OrderListViewModel.ProfileCallback callback;

    @Override
    public final void onResult(BaseResponse response) {
        OrderListViewModel.ProfileCallback profileCallback = this.callback;
        ((ProductListListener) profileCallback).owner.orderLiveData.postValue((OrderResponse) response);
    }

    public OrderCallback(OrderListViewModel.ProfileCallback callback) {
        this.callback = callback;
    }
}
