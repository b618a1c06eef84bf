package app.ui.otp;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.LoginResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpfragment.OTPFragment;

import java.util.Objects;

public final class OtpLoginResponseCallback implements Observer {
    public final OTPFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        OTPFragment oTPFragment = this.fragment;
        LoginResponse loginResponse = (LoginResponse) obj;
        Objects.requireNonNull(oTPFragment);
        if (loginResponse != null) {
            if (loginResponse.isSuccess() && loginResponse.getData() != null && loginResponse.getData().getErrorCode().intValue() == 0 && loginResponse.getData().getItem() != null) {
                ToastyUtil.showToastSuccess(oTPFragment.context, loginResponse.getData().getErrorMessage());
                oTPFragment.prefs.put("prefToken", loginResponse.getData().getItem().getAccess_token());
                oTPFragment.prefs.put("userNameCTV", oTPFragment.dataSaveRegister.getPhoneNumber());
                oTPFragment.prefs.put("passwordCTV", oTPFragment.dataSaveRegister.getPassword());
                oTPFragment.navigateTo(R.id.action_to_home);
                return;
            } else if (loginResponse.getData() == null) {
                return;
            } else {
                loginResponse.getData().toString();
                ToastyUtil.showToastError(oTPFragment.context, oTPFragment.getResources().getString(R.string.msg_error_input_login_field));
                oTPFragment.navigateTo(R.id.action_to_login);
                return;
            }
        }
        ToastyUtil.showToastError(oTPFragment.context, oTPFragment.getString(R.string.response_null));
        oTPFragment.navigateTo(R.id.action_to_login);
    }

    public OtpLoginResponseCallback(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
