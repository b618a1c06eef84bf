package app.ui.changepassword.handlers;

import android.app.Application;

import c.r.p_2;

import app.api.ContractViewModel;
import app.api.LogoutViewModel;
import app.base.BaseViewModel;

import com.brivinia.soft.vn.model.response.LogoutResponse;
import com.brivinia.soft.vn.model.response.OtpResponse;

public class ChangePasswordViewModel extends BaseViewModel {
    public final p_2<OtpResponse> otpResult = new p_2<>();
    public final p_2<LogoutResponse> logoutResult = new p_2<>();

    public final ContractViewModel.ContractAction otpListener = new ChangePasswordResultListener(otpResult);
    public final LogoutViewModel.LogoutCallback otpCallback = logoutResult::i;

    public ChangePasswordViewModel(Application application) {
        super(application);
    }
}
