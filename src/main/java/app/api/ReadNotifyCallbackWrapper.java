/*
 * Publishes a read-notification result: onResult casts the BaseResponse to ReadNotifyResponse and
 * sets it on the owner LiveData of the OwnerCallback passed in as a NotifyCallbackC.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ReadNotifyResponse;

import app.base.OwnerCallback;
import androidx.lifecycle.MutableLiveData;

public final class ReadNotifyCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final NotifyViewModel.NotifyCallbackC target;

    public ReadNotifyCallbackWrapper(NotifyViewModel.NotifyCallbackC target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        NotifyViewModel.NotifyCallbackC target = this.target;
        ReadNotifyResponse arg = (ReadNotifyResponse) obj;
        // Here owner is the LiveData itself, not an enclosing object.
        MutableLiveData<ReadNotifyResponse> owner = ((OwnerCallback) target).owner;
        owner.setValue(arg);

    }
}
