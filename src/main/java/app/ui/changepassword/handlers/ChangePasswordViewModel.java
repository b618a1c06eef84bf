/*
 * Holds the change-password screen's state: otpResult receives the password-change response
 * through otpListener, and logoutResult receives the follow-up logout response through
 * otpCallback.
 */
package app.ui.changepassword.handlers;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.api.ContractViewModel;
import app.api.LogoutViewModel;
import app.base.BaseViewModel;

import com.brivinia.soft.vn.model.response.LogoutResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;

public class ChangePasswordViewModel extends BaseViewModel {
    public final MutableLiveData<OtpResponse> otpResult = new MutableLiveData<>();
    public final MutableLiveData<LogoutResponse> logoutResult = new MutableLiveData<>();

    public final ContractViewModel.ContractAction otpListener = new ChangePasswordResultListener(otpResult);
    /**
     * Each logout response replaces logoutResult's current value via setValue, which LiveData
     * allows only on the main thread.
     */
    public final LogoutViewModel.LogoutCallback otpCallback = logoutResult::setValue;

    public ChangePasswordViewModel(Application application) {
        super(application);
    }
}
