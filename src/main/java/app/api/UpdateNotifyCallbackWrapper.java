/*
 * Publishes a notification update result: onResult casts the BaseResponse to UpdateNotifyResponse
 * and sets it on the liveData of the UpdateNotifyAdapter passed in as a NotifyCallbackE.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.UpdateNotifyResponse;

import app.notify.UpdateNotifyAdapter;
import androidx.lifecycle.MutableLiveData;

public final class UpdateNotifyCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final NotifyViewModel.NotifyCallbackE target;

    public UpdateNotifyCallbackWrapper(NotifyViewModel.NotifyCallbackE target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        NotifyViewModel.NotifyCallbackE target = this.target;
        UpdateNotifyResponse arg = (UpdateNotifyResponse) obj;
        MutableLiveData<UpdateNotifyResponse> liveData = ((UpdateNotifyAdapter) target).liveData;
        // setValue must run on the main thread, so onResult must be called there.
        liveData.setValue(arg);

    }
}
