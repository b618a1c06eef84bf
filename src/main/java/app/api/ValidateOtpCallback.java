package app.api;

import com.brivinia.soft.vn.model.response.BaseResponse;
import com.brivinia.soft.vn.model.response.ValidateOtpResponse;

import app.ui.otpinvite.OtpInviteListener;

public final class ValidateOtpCallback implements BaseViewModel.ResponseCallback {

    public final ProfileViewModel.ProfileListener callback;

    @Override
    public final void onResult(BaseResponse response) {
        // postValue delivers on the main thread later, so a quick second result can replace the
        // first before observers see it. Null is posted unchanged.
        ProfileViewModel.ProfileListener profileListener = this.callback;
        ((OtpInviteListener) profileListener).owner.validateOtpLiveData.postValue((ValidateOtpResponse) response);
    }

    public ValidateOtpCallback(ProfileViewModel.ProfileListener callback) {
        this.callback = callback;
    }
}
