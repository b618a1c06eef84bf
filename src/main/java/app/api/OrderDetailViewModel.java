/*
 * Requests one order's detail by code and id and passes the DetailOrderResponse to the caller's
 * callback through a ViewModelCallbackWrapper bound to this view model.
 */
package app.api;

import com.brivinia.soft.vn.model.response.DetailOrderResponse;

import androidx.lifecycle.MutableLiveData;
import app.util2.AppUtils;

public class OrderDetailViewModel extends BaseViewModel {
    public OrderDetailViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface OrderDetailCallback {
        void onResult(DetailOrderResponse response);
    }

    /**
     * orderId is a boxed Long and is passed on as given, null included.
     */
    public void fetchOrderDetail(String orderCode, Long orderId, OrderDetailCallback callback) {
        AppUtils.getConfig().getOrderDetail(orderCode, orderId)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<DetailOrderResponse>) callback::onResult));
    }
}
