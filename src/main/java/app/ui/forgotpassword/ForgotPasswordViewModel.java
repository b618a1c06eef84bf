/*
 * Holds the LiveData streams for the forgot-password flow: OTP send results, OTP verification
 * results and OTP resend results. The constructor pairs each stream with a callback object built
 * around it. Request code such as the click listeners passes the callback into a network call,
 * while the fragment observes the matching LiveData.
 */
package app.ui.forgotpassword;

import android.app.Application;

import app.api.ContractViewModel.ContractListener;
import app.api.ContractViewModel.ContractObserver;
import app.api.OrderViewModel.OrderAction;
import app.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;

public class ForgotPasswordViewModel extends BaseViewModel {

    public final MutableLiveData<OtpResponse> otpData = new MutableLiveData<>();
    public final OrderAction phoneCheckCallback;
    public final MutableLiveData<OtpResponse> otpVerifyData = new MutableLiveData<>();
    public final ContractObserver verifyOtpCallback;
    public final MutableLiveData<ResendOtpResponse> resendOtpData = new MutableLiveData<>();
    public final ContractListener resendOtpCallback;

    public ForgotPasswordViewModel(Application application) {
        super(application);
        phoneCheckCallback = new PhoneCheckLiveDataBinder(otpData);
        verifyOtpCallback = new VerifyOtpLiveDataBinder(otpVerifyData);
        resendOtpCallback = new ResendOtpLiveDataBinder(resendOtpData);
    }
}
