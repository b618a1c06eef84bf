/*
 * Observer that finishes the login after registration. A fully successful response has the success
 * flag, data, error code zero and an item; it shows the server message, stores the access token
 * and the registration phone number and password in preferences, then goes home. Data with any
 * other outcome shows a login-field error and returns to login. A null response shows a
 * null-response error and also returns to login.
 */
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
        LoginResponse loginResponse = (LoginResponse) obj;
        Objects.requireNonNull(fragment);
        if (loginResponse != null) {
            if (loginResponse.isSuccess() && loginResponse.getData() != null && loginResponse.getData().getErrorCode().intValue() == 0 && loginResponse.getData().getItem() != null) {
                ToastyUtil.showToastSuccess(fragment.context, loginResponse.getData().getErrorMessage());
                fragment.prefs.put("prefToken", loginResponse.getData().getItem().getAccess_token());
                fragment.prefs.put("userNameCTV", fragment.dataSaveRegister.getPhoneNumber());
                fragment.prefs.put("passwordCTV", fragment.dataSaveRegister.getPassword());
                fragment.navigateTo(R.id.action_to_home);
                return;
            } else if (loginResponse.getData() == null) {
                return;
            } else {
                loginResponse.getData().toString();
                ToastyUtil.showToastError(fragment.context, fragment.getResources().getString(R.string.msg_error_input_login_field));
                fragment.navigateTo(R.id.action_to_login);
                return;
            }
        }
        ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        fragment.navigateTo(R.id.action_to_login);
    }

    public OtpLoginResponseCallback(OTPFragment oTPFragment) {
        this.fragment = oTPFragment;
    }
}
