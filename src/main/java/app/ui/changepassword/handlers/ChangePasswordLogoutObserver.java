/*
 * Reacts to the logout response that follows a password change. A successful response whose data
 * carries error code 0 clears the stored "prefToken" preference and asks the fragment's listener
 * to hide the bottom bar. A non-zero code shows the server's message as an error toast, and a null
 * response shows the generic response_null text.
 */
package app.ui.changepassword.handlers;

import androidx.lifecycle.Observer;

import app.util.PaymentHelper;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.LogoutResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword.ChangePasswordFragment;

import java.util.Objects;

public final class ChangePasswordLogoutObserver implements Observer {

    private final ChangePasswordFragment fragment;

    public ChangePasswordLogoutObserver(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        LogoutResponse response = (LogoutResponse) value;
        Objects.requireNonNull(fragment);
        if (response != null) {
            // All three checks must hold; isSuccess() false with code 0, or null data, falls
            // through both branches and shows nothing.
            if (response.isSuccess() && response.getData() != null && response.getData().getErrorCode() == 0) {
                PaymentHelper.removePreference(fragment.prefs.prefs, "prefToken");
                fragment.listener.hideBottomBar();
            } else if (response.getData() != null && response.getData().getErrorCode() != 0){
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
