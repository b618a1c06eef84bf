/*
 * View model holding the OTP screen's three result streams: login, verification and resend. The
 * constructor builds one callback per stream that forwards into its live data. The listeners and
 * observers in this package read these fields to start requests and render results.
 */
package app.ui.otp;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.LoginResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;

import app.api.LoginViewModel;
import app.api.OrderViewModel;
import app.base.BaseViewModel;

import java.util.Objects;

public class OtpViewModel extends BaseViewModel {
    public final LoginViewModel.LoginCallback loginCallback;
    public final MutableLiveData<LoginResponse> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<OtpResponse> otpLiveData = new MutableLiveData<>();
    public final OrderViewModel.OrderListener resendCallback;
    public final MutableLiveData<ResendOtpResponse> resendLiveData = new MutableLiveData<>();
    public final OrderViewModel.OrderObserver verifyCallback;

    public OtpViewModel(Application application) {
        super(application);
        Objects.requireNonNull(this.loginLiveData);
        // Login results go straight into setValue through a method reference, so the callback must
        // run on the main thread, as MutableLiveData requires.
        this.loginCallback = this.loginLiveData::setValue;
        Objects.requireNonNull(this.otpLiveData);
        this.verifyCallback = new OtpVerifyCallback(this.otpLiveData);
        Objects.requireNonNull(this.resendLiveData);
        this.resendCallback = new OtpResendCallback(this.resendLiveData);
    }
}
