/*
 * Bridges a request's data result to dataLiveData of the order-completion screen's outer object,
 * so that screen's observers see it.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.DataResponse;

import app.ui.ordercompletion.OrderCompletionListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Routes a DataResponse into dataLiveData of an OrderCompletionListener's outer object, passed in
 * as an AuthListener.
 */
public final class OrderProductListCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final AuthViewModel.AuthListener target;

    public OrderProductListCallbackWrapper(AuthViewModel.AuthListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        AuthViewModel.AuthListener target = this.target;
        // A null response is stored as null; any other response type throws ClassCastException.
        DataResponse arg = (DataResponse) obj;
        // Throws ClassCastException for any other target type. A null outer throws
        // NullPointerException.
        MutableLiveData<DataResponse> dataLiveData = ((OrderCompletionListener) target).outer.dataLiveData;
        // setValue must run on the main thread, else LiveData throws IllegalStateException.
        dataLiveData.setValue(arg);

    }
}
