/*
 * Bridges a request's address result to the ward LiveData of the order-completion screen's outer
 * object, so that screen's observers see it.
 */
package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.ordercompletion.OrderCompletionListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Same target and response type as AddressListCallbackWrapper, but it writes addressDetailLiveData
 * rather than addressLiveData. Keep the two distinct.
 */
public final class WardCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final AuthViewModel.AuthListener target;

    public WardCallbackWrapper(AuthViewModel.AuthListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        AuthViewModel.AuthListener target = this.target;
        // A null response is stored as null; any other response type throws ClassCastException.
        AddressResponse arg = (AddressResponse) obj;
        // Throws ClassCastException unless target is an OrderCompletionListener. A null outer
        // throws NullPointerException.
        MutableLiveData<AddressResponse> addressDetailLiveData = ((OrderCompletionListener) target).outer.wardLiveData;
        // The local named addressDetailLiveData holds outer.wardLiveData, so observers of
        // wardLiveData get this result. setValue must run on the main thread.
        addressDetailLiveData.setValue(arg);

    }
}
