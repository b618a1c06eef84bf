/*
 * Handles an invite result by checking for success, data and error code 0. When all hold, it
 * builds the OTP screen arguments from the expiry time and order id, empties the input field,
 * hides the keyboard and navigates to the OTP invite destination. Otherwise it shows a toast.
 */
package invite.listeners;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.InviteUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

import app.util2.AppUtils;

public final class InviteSuccessObserver implements Observer {
    public final InviteFragment fragment;

    public InviteSuccessObserver(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        InviteUserResponse response = (InviteUserResponse) o;
        // A missing response, an unsuccessful response or a response with no data shows the
        // generic response_null text.
        if (response != null && response.isSuccess() && response.getData() != null) {
            // The error code is unboxed to an int, so it must not be null. Only 0 leads on to the
            // OTP screen.
            if (response.getData().getErrorCode().intValue() == 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("otpUI",
                        fragment.buildOtp(response.getData().getOpt_expired_time(), response.getData().getOrder_id()));
                fragment.binding.inputField.setText("");
                AppUtils.hideKeyboard(fragment.getView());
                fragment.navigateWithArgs(R.id.action_to_otp_invite, bundle);
            } else {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
