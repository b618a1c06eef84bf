/*
 * Holds the LiveData that the customer list observes, and sends the customer search and
 * remind-extend requests. Each request is enqueued and returns at once. Its result comes back
 * later through a callback wrapper built around repositoryCallback.
 */
package app.ui.customer.fragment;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.CustomerResponse;
import com.brivinia.soft.vn.model.response.InviteExtendResponse;
import com.brivinia.soft.vn.model.response.RemindExtendResponse;

import app.api.CustomerCallback;
import app.api.RemindExtendCallback;
import app.api.CustomerSearchViewModel;
import app.ui.customer.CustomerFragmentListener;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;

import retrofit2.Call;

public class CustomerViewModel extends BaseViewModel {

    public final MutableLiveData<CustomerResponse> customerLiveData = new MutableLiveData<>();
    public final MutableLiveData<RemindExtendResponse> remindExtendLiveData = new MutableLiveData<>();
    public final MutableLiveData<InviteExtendResponse> inviteLiveData = new MutableLiveData<>();

    /**
     * Built around this view model and handed to every response callback, so the results of both
     * requests pass through it.
     */
    public final CustomerFragmentListener repositoryCallback = new CustomerFragmentListener(this);

    public CustomerViewModel(Application application) {
        super(application);
    }


    /**
     * Parameter order is token, phone, expiry date, product code, category id, page, page size;
     * the fragment passes its fields in this order with page size 20.
     */
    public void searchCustomers(String token, String phone, String beforeDateExpired,
                                String productCode, String cat_id, int page, int pageSize) {
        // Each call builds a new CustomerSearchViewModel around the shared loading state.
        CustomerSearchViewModel repository = new CustomerSearchViewModel(loading);
        Call request =
                AppUtils.getConfig().getCustomerList(token, phone, beforeDateExpired, productCode, cat_id, page, pageSize);
        request.enqueue(new ViewModelCallbackWrapper(repository, new CustomerCallback(repositoryCallback)));
    }

    /**
     * Sends the remind-extend request for the given customer package id and routes the result
     * through RemindExtendCallback.
     */
    public void fetchCustomerInfo(String token, String customerId) {
        CustomerSearchViewModel repository = new CustomerSearchViewModel(loading);
        Call request = AppUtils.getConfig().remindExtend(token, customerId);
        request.enqueue(new ViewModelCallbackWrapper(repository, new RemindExtendCallback(repositoryCallback)));
    }
}
