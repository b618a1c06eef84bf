/*
 * Hands an address result from a response callback to an OrderCompletionListener; onResult only
 * casts and publishes, and passes the response on without filtering it.
 */
package app.api;

import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.BaseResponse;

import app.ui.ordercompletion.OrderCompletionListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Routes an AddressResponse into addressLiveData of an OrderCompletionListener's outer object.
 * WardCallbackWrapper targets addressDetailLiveData instead.
 */
public final class AddressListCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final AuthViewModel.AuthListener target;

    public AddressListCallbackWrapper(AuthViewModel.AuthListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        AuthViewModel.AuthListener target = this.target;
        AddressResponse arg = (AddressResponse) obj;
        // The target field's declared type is AuthListener, so the cast to OrderCompletionListener
        // throws ClassCastException for any other implementation.
        MutableLiveData<AddressResponse> addressLiveData = ((OrderCompletionListener) target).outer.addressLiveData;
        addressLiveData.setValue(arg);

    }
}
