/*
 * Sends a logout request for a device token and passes the LogoutResponse to the caller's callback
 * via a ViewModelCallbackWrapper that also receives this view model.
 */
package app.api;

import com.brivinia.soft.vn.model.response.LogoutResponse;

import androidx.lifecycle.MutableLiveData;
import app.util2.AppUtils;

public class LogoutViewModel extends BaseViewModel {
    public LogoutViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface LogoutCallback {
        void onResult(LogoutResponse response);
    }

    public void logout(String deviceToken, LogoutCallback callback) {
        AppUtils.getConfig().logout(deviceToken)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<LogoutResponse>) callback::onResult));
    }
}
