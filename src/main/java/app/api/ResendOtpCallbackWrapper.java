/*
 * Publishes an OTP resend result: onResult casts the BaseResponse to ResendOtpResponse and sets it
 * on resendOtpLiveData of the OtpInviteListener's outer object.
 */
package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ResendOtpResponse;

import app.ui.otpinvite.OtpInviteListener;
import androidx.lifecycle.MutableLiveData;

public final class ResendOtpCallbackWrapper implements BaseViewModel.ResponseCallback {
    public final ProfileViewModel.ProfileListener target;

    public ResendOtpCallbackWrapper(ProfileViewModel.ProfileListener target) {
        this.target = target;
    }

    @Override
    public final void onResult(BaseResponse obj) {
        ProfileViewModel.ProfileListener target = this.target;
        ResendOtpResponse arg = (ResendOtpResponse) obj;
        // Throws ClassCastException unless target is an OtpInviteListener, and
        // NullPointerException if outer is null.
        MutableLiveData<ResendOtpResponse> resendOtpLiveData = ((OtpInviteListener) target).outer.resendOtpLiveData;
        resendOtpLiveData.setValue(arg);

    }
}
