/*
 * Publishes a notification list result: onResult casts the BaseResponse to NotifyResponse and sets
 * it on the liveData of the NotifyListCallback passed in as a NotifyCallbackA.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.NotifyResponse;

import app.notify.NotifyListCallback;
import androidx.lifecycle.MutableLiveData;

public final class NotifyCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final NotifyViewModel.NotifyCallbackA target;

    public NotifyCallbackWrapper(NotifyViewModel.NotifyCallbackA target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        NotifyViewModel.NotifyCallbackA target = this.target;
        NotifyResponse arg = (NotifyResponse) obj;
        // Throws ClassCastException unless target is a NotifyListCallback.
        MutableLiveData<NotifyResponse> liveData = ((NotifyListCallback) target).liveData;
        liveData.setValue(arg);

    }
}
