/*
 * Holds the customer-info result and issues the request that fills it. getInfoResult is written
 * through getInfoCallback, a GetInfoLiveDataCallback wrapping it. requestGetInfo chains that
 * callback through InfoCallback and ViewModelCallbackWrapper, together with a TypeViewModel built
 * on the base loading state.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.GetInfoResponse;

import app.api.InfoCallback;
import app.api.TypeViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseViewModel;
import app.util2.AppUtils;
import retrofit2.Call;

public class SearchCustomerViewModel extends BaseViewModel {
    public final MutableLiveData<GetInfoResponse> getInfoResult = new MutableLiveData<>();
    public final TypeViewModel.TypeCallback getInfoCallback = new GetInfoLiveDataCallback(getInfoResult);

    public SearchCustomerViewModel(Application application) {
        super(application);
    }

    public void requestGetInfo(String authHeader, String phoneNumber) {
        TypeViewModel vm = new TypeViewModel(loading);
        TypeViewModel.TypeCallback callback = this.getInfoCallback;
        Call call = AppUtils.getApiService().getCustomerInfo(authHeader, phoneNumber);
        InfoCallback infoCallback = new InfoCallback(callback);
        // enqueue runs the Retrofit call asynchronously, so this method returns before any
        // response, and each call sends a new request.
        call.enqueue(new ViewModelCallbackWrapper(vm, infoCallback));
    }
}
