/*
 * Sends the two login calls through the shared API service and adapts each LoginCallback to a
 * ResponseCallback by method reference. ViewModelCallbackWrapper then delivers the body and
 * updates this repository's loadState.
 */
package app.api;

import android.app.Application;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;
import com.brivinia.soft.vn.model.response.LoginResponse;

import androidx.lifecycle.MutableLiveData;

import app.util2.AppUtils;

/**
 * Dealer logins: business staff sign in by e-mail (user/kd-login), collaborators by phone
 * (user/login). The fcm token goes with both.
 */
public class LoginRepository extends BaseViewModel {

    public final Application application;

    public LoginRepository(Application application) {
        // Each instance gets a fresh LiveData, so this loadState is not shared with any screen's
        // view model.
        super(new MutableLiveData<>());
        this.application = application;
    }

    public interface LoginCallback {
        void onResult(LoginResponse response);
    }

    public interface FocusUpdateCallback {
        void onResult(FocusUpdateResponse response);
    }

    public void loginNvkd(String email, String password, String fcmToken, LoginCallback callback) {
        // The callback gets null on network failure or on a 401 body, so LoginCallback
        // implementations must handle null.
        AppUtils.getApiService().kdLogin(email, password, fcmToken)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<LoginResponse>) callback::onResult));
    }

    public void loginCtv(String username, String password, String fcmToken, LoginCallback callback) {
        AppUtils.getApiService().login(username, password, fcmToken)
                .enqueue(new ViewModelCallbackWrapper(this, (BaseViewModel.ResponseCallback<LoginResponse>) callback::onResult));
    }
}
