package app.ui.otpinvite;

import android.app.Application;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

import com.brivinia.soft.vn.model.response.ResendOtpResponse;
import com.brivinia.soft.vn.model.response.ValidateOtpResponse;

import app.api.ProfileViewModel;
import app.base.BaseViewModel;

public class OtpInviteViewModel extends BaseViewModel {
    public final MutableLiveData<ValidateOtpResponse> validateResult = new MutableLiveData<>();

    public final MutableLiveData<ResendOtpResponse> resendResult = new MutableLiveData<>();

    /**
     * An anonymous listener that overrides nothing. The submit listener and resend span pass it
     * into their request callbacks.
     */
    public final ProfileViewModel.ProfileListener callback = new ProfileViewModel.ProfileListener() {};

    public OtpInviteViewModel(@NonNull Application application) {
        super(application);
    }
}
