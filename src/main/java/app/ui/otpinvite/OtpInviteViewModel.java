/*
 * Holds the LiveData streams for OTP validation and resend results, plus one listener built from
 * this view model. OtpSubmitListener and OtpResendSpan both reuse that single listener when
 * wrapping their request callbacks.
 */
package app.ui.otpinvite;

import android.app.Application;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.ResendOtpResponse;
import com.brivinia.soft.vn.model.response.ValidateOtpResponse;

import app.api.ProfileViewModel;
import app.base.BaseViewModel;

public class OtpInviteViewModel extends BaseViewModel {
    /**
     * This carries ValidateOtpResponse, the type OtpValidateCallback casts its value to.
     */
    public final MutableLiveData<ValidateOtpResponse> validateOtpLiveData = new MutableLiveData<>();

    /**
     * This carries ResendOtpResponse, the type OtpResendCallback casts its value to.
     */
    public final MutableLiveData<ResendOtpResponse> resendOtpLiveData = new MutableLiveData<>();

    /**
     * The submit listener and resend span pass it into their request callbacks.
     */
    public final ProfileViewModel.ProfileListener callback = new OtpInviteListener(this);

    public OtpInviteViewModel(@NonNull Application application) {
        super(application);
    }
}
