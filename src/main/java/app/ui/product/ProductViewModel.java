/*
 * Fetches order lists and publishes the results through LiveData that the fragment observes. Both
 * fetch methods enqueue a Retrofit call whose result goes to callback.onOrderLoaded, which sets
 * orderLiveData, the data OrderObserver reads. categoryLiveData is set only through
 * onCategoryLoaded.
 */
package app.ui.product;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.model.response.OrderResponse;

import app.api.CategoryViewModel;
import app.api.LoadingViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import retrofit2.Call;

public class ProductViewModel extends BaseViewModel {
    public final MutableLiveData<CategoryResponse> categoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<OrderResponse> orderLiveData = new MutableLiveData<>();

    /**
     * Sends each loaded response into the matching LiveData; setValue replaces the previous value,
     * and observers receive the new one.
     */
    public final CategoryViewModel.CategoryCallbacks callback = new CategoryViewModel.CategoryCallbacks() {
        @Override
        public void onCategoryLoaded(CategoryResponse response) {
            categoryLiveData.setValue(response);
        }

        @Override
        public void onOrderLoaded(OrderResponse response) {
            orderLiveData.setValue(response);
        }
    };

    public ProductViewModel(Application app) {
        super(app);
    }

    // === CALL API ===
    public void fetchOrders(String header, String type, String search,
                           String page, String limit, String string) {
        
        // Each request wraps the inherited loading state in a new CategoryViewModel for the
        // callback wrapper to use.
        CategoryViewModel categoryViewModel = new CategoryViewModel(loading);
        // Argument order differs from this method's: the last parameter goes to getOrderListSimple before
        // search, page and limit.
        Call call = AppUtils.getConfig()
            .getOrderListSimple(header, type, string, search, page, limit);
        call.enqueue(new ViewModelCallbackWrapper(categoryViewModel,
            (LoadingViewModel.ResponseCallback<OrderResponse>) callback::onOrderLoaded));
    }

    /**
     * Same as fetchOrders, but calls getOrderList and adds memberId as the last argument; string
     * is again passed before search, page and limit.
     */
    public void fetchOrdersFiltered(String header, String type, String search,
                                   String page, String limit, String string, String memberId) {
        
        CategoryViewModel categoryViewModel = new CategoryViewModel(loading);
        Call call = AppUtils.getConfig()
            .getOrderList(header, type, string, search, page, limit, memberId);
        call.enqueue(new ViewModelCallbackWrapper(categoryViewModel,
            (LoadingViewModel.ResponseCallback<OrderResponse>) callback::onOrderLoaded));
    }
}
