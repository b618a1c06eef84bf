/*
 * View model for fast login that exposes a LoginCallback, so a login request given that callback
 * publishes its result to observers of loginResult.
 */
package app.fastlogin.listeners;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.LoginResponse;

import app.api.LoginViewModel;
import app.base.BaseViewModel;

public class FastLoginViewModel extends BaseViewModel {

    /**
     * setValue must run on the main thread, so the callback must be invoked there.
     */
    public final MutableLiveData<LoginResponse> loginResult = new MutableLiveData<>();
    public final LoginViewModel.LoginCallback loginCallback;

    public FastLoginViewModel(Application application) {
        super(application);
        // Each login result is handed to loginResult
        loginCallback = loginResult::setValue;
    }

}
