/*
 * Issues the order and product list requests for ProductListFragment and holds the LiveData the
 * fragment observes. Each request gets a new ProfileViewModel built on the shared loading state
 * and is wrapped in a ViewModelCallbackWrapper together with requestCallback, an order or data
 * callback.
 */
package productlist.fragment;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.request.ProductRequest;
import com.brivinia.soft.vn.model.response.DataResponse;
import com.brivinia.soft.vn.model.response.OrderResponse;

import app.api.DataCallbackWrapper;
import app.api.OrderCallback;
import app.api.ProfileViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

public class ReferFriendViewModel extends BaseViewModel {

    /**
     * Observed by the fragment only in product mode, through ProductObserver.
     */
    public final MutableLiveData<DataResponse> productLiveData = new MutableLiveData<>();
    /**
     * Observed by the fragment only in order mode, through OrderObserver.
     */
    public final MutableLiveData<OrderResponse> orderLiveData = new MutableLiveData<>();

    public ReferFriendViewModel(Application application) {
        super(application);
    }

    /**
     * The API call takes keyword before status, unlike this method's parameter order, so callers
     * pass status third and the order is changed here.
     */
    public void fetchOrders(String token, String channel, String status, String page_id, String page_size, String keyword) {
        final ProfileViewModel profileViewModel = new ProfileViewModel(loading);

        AppUtils.getConfig().getOrderListSimple(
                token, channel, keyword, status, page_id, page_size)
                .enqueue(new ViewModelCallbackWrapper(profileViewModel, new OrderCallback(requestCallback)));
    }

    /**
     * Same as fetchOrders but through the member list call, with member_id added last.
     */
    public void fetchOrdersForMember(String token, String channel, String status, String page_id, String page_size, String keyword, String member_id) {
        final ProfileViewModel profileViewModel = new ProfileViewModel(loading);

        AppUtils.getConfig().getOrderList(
                token, channel, keyword, status, page_id, page_size, member_id)
                .enqueue(new ViewModelCallbackWrapper(profileViewModel, new OrderCallback(requestCallback)));
    }


    /**
     * Unpacks the request builder and sends page and page size as strings, since the API call
     * takes them that way.
     */
    public void fetchProducts(ProductRequest productRequest) {
        final ProfileViewModel profileViewModel = new ProfileViewModel(loading);
        AppUtils.getConfig().getProductListByCategoryId(productRequest.getToken(), productRequest.getCategoryId(), productRequest.getRecursive(),
                productRequest.getKeyword(),
                String.valueOf(productRequest.getPage()),
                String.valueOf(productRequest.getPageSize())).enqueue(
                new ViewModelCallbackWrapper(profileViewModel, new DataCallbackWrapper(requestCallback)));
    }


    /**
     * Initialised before the constructor body runs, so every fetch method sees it set; it is built
     * from this view model.
     */
    public final ProfileViewModel.ProfileCallback requestCallback = new ProductListListener(this);
}
