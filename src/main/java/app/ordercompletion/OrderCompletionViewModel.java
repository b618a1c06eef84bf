/*
 * View model behind the order completion screen, holding LiveData fields for the server replies
 * the screen shows. Each request method builds a fresh AuthViewModel over the inherited loading
 * state, wraps a reply handler around the shared callbacks listener, and enqueues the matching
 * call from AppUtils.getConfig(). Replies reach the screen only through that callback chain, so
 * callers observe the fields rather than reading a return value. The fragment's observers set the
 * order of loads: the order detail reply triggers the district, ward and street requests.
 */
package app.ordercompletion;

import android.app.Application;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.CancelOrderResponse;
import com.brivinia.soft.vn.model.response.CategoryResponse;
import com.brivinia.soft.vn.model.response.DataResponse;
import com.brivinia.soft.vn.model.response.DetailOrderResponse;
import com.brivinia.soft.vn.model.response.UpdateOrderResponse;
import com.brivinia.soft.vn.model.response.ValidateUserResponse;

import app.api.WardCallbackWrapper;
import app.api.AddressDetailCallback;
import app.api.AddressListCallbackWrapper;
import app.api.AuthViewModel;
import app.api.CancelOrderCallbackWrapper;
import app.api.OrderDetailViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.ui.ordercompletion.OrderCompletionListener;
import app.util2.AppUtils;
import androidx.lifecycle.MutableLiveData;

public class OrderCompletionViewModel extends BaseViewModel {
    public final MutableLiveData<CategoryResponse> categoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse> dataLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> addressSaveLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> addressLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> wardLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddressResponse> addressDetailLiveData = new MutableLiveData<>();

    public final MutableLiveData<UpdateOrderResponse> updateOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<CancelOrderResponse> cancelOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<DetailOrderResponse> orderDetail = new MutableLiveData<>();
    /**
     * Method reference that pushes a detail reply straight into orderDetail; LiveData.setValue
     * must run on the main thread, so whoever invokes it must be on that thread.
     */
    public final OrderDetailViewModel.OrderDetailCallback detailRefresher = orderDetail::setValue;
    public final MutableLiveData<ValidateUserResponse> validateUserLiveData = new MutableLiveData<>();

    /**
     * Sends the order id, status id and description through cancelOrder. The reply is handed
     * to a CancelOrderCallbackWrapper over the shared callbacks.
     */
    public void submitOrder(final String orderID, final String statusId, final String description) {
        AuthViewModel authViewModel = new AuthViewModel(loading);
        AuthViewModel.AuthListener callbacks = this.callbacks;
        CancelOrderCallbackWrapper cancelOrderCallback = new CancelOrderCallbackWrapper(callbacks);
        AppUtils.getConfig().cancelOrder(orderID, statusId, description).enqueue(new ViewModelCallbackWrapper(authViewModel, cancelOrderCallback));
    }

    /**
     * Requests the districts of the given city; the reply goes to an AddressListCallbackWrapper
     * over the shared callbacks.
     */
    public void loadDistricts(final String cityCode) {
        AuthViewModel authViewModel = new AuthViewModel(loading);
        AuthViewModel.AuthListener callbacks = this.callbacks;
        AddressListCallbackWrapper addressCallback = new AddressListCallbackWrapper(callbacks);
        AppUtils.getConfig().getDistrictInfo(cityCode).enqueue(new ViewModelCallbackWrapper(authViewModel, addressCallback));
    }

    /**
     * Requests street-level entries for a city, a second area id and a street type; callers pass
     * the same type code they keep in fragment.addressType, and the reply goes to an
     * AddressDetailCallback.
     */
    public void loadStreets(final String cityCode, final String districtCode, final String type) {
        AuthViewModel authViewModel = new AuthViewModel(loading);
        AuthViewModel.AuthListener callbacks = this.callbacks;
        AddressDetailCallback addressDetailCallback = new AddressDetailCallback(callbacks);
        AppUtils.getConfig().getStreetInfo(cityCode, districtCode, type).enqueue(new ViewModelCallbackWrapper(authViewModel, addressDetailCallback));
    }

    /**
     * Takes a district id. The result goes to an WardCallbackWrapper over the shared
     * callbacks.
     */
    public void loadWards(final String districtCode) {
        AuthViewModel authViewModel = new AuthViewModel(loading);
        AuthViewModel.AuthListener callbacks = this.callbacks;
        WardCallbackWrapper addressCallback = new WardCallbackWrapper(callbacks);
        AppUtils.getConfig().getWardInfo(districtCode).enqueue(new ViewModelCallbackWrapper(authViewModel, addressCallback));
    }

    /**
     * Field initializers run in textual order right after super(), so this listener exists before
     * any request method can be called even though it is declared below them; it is handed this
     * view model.
     */
    public final AuthViewModel.AuthListener callbacks = new OrderCompletionListener(this);

    /**
     * The application goes to BaseViewModel, which provides the loading state that every request
     * here passes to its AuthViewModel.
     */
    public OrderCompletionViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }
}
