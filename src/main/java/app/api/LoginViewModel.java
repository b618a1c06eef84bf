/*
 * Starts login and app-info requests and hands each typed response to a caller-supplied callback.
 * Each method builds a call from AppUtils.getConfig(), then enqueues it with a
 * ViewModelCallbackWrapper that pairs this view model with the callback, adapted by method
 * reference into a BaseViewModel.ResponseCallback.
 */
package app.api;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.model.response.LoginResponse;

import androidx.lifecycle.MutableLiveData;
import app.util2.AppUtils;

public class LoginViewModel extends BaseViewModel {
    public LoginViewModel(MutableLiveData<Boolean> liveData) {
        super(liveData);
    }

    public interface LoginCallback {
        void onResult(LoginResponse response);
    }

    public interface FocusUpdateCallback {
        void onResult(FocusUpdateResponse response);
    }

    public void loginWithOtp(String phone, String otp, String deviceId, LoginCallback callback) {
        // The cast gives callback::onResult its target type, turning the LoginCallback into a
        // ResponseCallback; loginWithPassword and fetchFocusUpdate follow the same pattern.
        AppUtils.getConfig().kdLogin(phone, otp, deviceId)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<LoginResponse>) callback::onResult));
    }

    public void loginWithPassword(String username, String password, String deviceToken, LoginCallback callback) {
        AppUtils.getConfig().login(username, password, deviceToken)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<LoginResponse>) callback::onResult));
    }

    public void fetchFocusUpdate(int id, FocusUpdateCallback callback) {
        AppUtils.getConfig().getAppInfo(id)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<FocusUpdateResponse>) callback::onResult));
    }
}
