/*
 * Observer for login responses that casts the raw Object to LoginResponse, so any other type
 * throws ClassCastException. On success it writes three preference entries and turns on the
 * fragment's toggle. The stored password comes from fragment.pendingValue, which must hold the
 * entered value before the response arrives.
 */
package app.fastlogin.listeners;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.LoginResponse;
import com.brivinia.soft.vn.smartdealer.ui.fragment.fastlogin.FastLoginFragment;

import app.enums.AppConfig;

/**
 * Stores the fast-login credentials after a successful login and shows an
 * error toast otherwise.
 */
public final class LoginResponseObserver implements Observer {
    public final FastLoginFragment fragment;

    public LoginResponseObserver(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final LoginResponse response = (LoginResponse) o;
        // Show an error toast when the response is null
        if (response != null) {
            // All four checks must pass. A response whose data is null then returns silently at
            // the next check, while one with data but a non-zero error code or a null item shows
            // the confirm-password error.
            if (response.isSuccess() && response.getData() != null && response.getData().getErrorCode() == 0
                    && response.getData().getItem() != null) {
                // Successful login: store credentials
                //tên đăng nhập fastlogin
                fragment.prefs.put("userNameFastLogin", AppConfig.email);
                //Mât khẩu đăng nhập fastlogin
                fragment.prefs.put("passwordFastLogin", fragment.pendingValue);
                //Check fastlogin
                fragment.prefs.put("passLoginSetting", true);
                //Set trạng thái button cho trạng thái on
                fragment.binding.toggle.setChecked(true);
                return;
            }
            if (response.getData() == null) return;
            ToastyUtil.showToastError(fragment.getContext(), fragment.getContext().getString(com.brivinia.soft.vn.smartdealer.R.string.msg_error_confirm_password));
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(com.brivinia.soft.vn.smartdealer.R.string.response_null));
        }
    }
}
