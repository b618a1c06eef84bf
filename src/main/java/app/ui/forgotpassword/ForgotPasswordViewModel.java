package app.ui.forgotpassword;

import android.app.Application;

import app.api.ContractViewModel.ContractListener;
import app.api.ContractViewModel.ContractObserver;
import app.api.OrderViewModel.OrderAction;
import app.base.BaseViewModel;

import c.r.p_2;

import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;

public class ForgotPasswordViewModel extends BaseViewModel {

    public final p_2<OtpResponse> otpData = new p_2<>();
    public final OrderAction phoneCheckCallback;
    public final p_2<OtpResponse> otpVerifyData = new p_2<>();
    public final ContractObserver verifyOtpCallback;
    public final p_2<ResendOtpResponse> resendOtpData = new p_2<>();
    public final ContractListener resendOtpCallback;

    /**
     * Field initializers run before this body, so each binder gets a live data that already
     * exists. otpData serves the phone check, otpVerifyData the reset and resendOtpData the
     * resend.
     */
    public ForgotPasswordViewModel(Application application) {
        super(application);
        phoneCheckCallback = new PhoneCheckLiveDataBinder(otpData);
        verifyOtpCallback = new VerifyOtpLiveDataBinder(otpVerifyData);
        resendOtpCallback = new ResendOtpLiveDataBinder(resendOtpData);
    }
}
