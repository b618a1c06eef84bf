/*
 * Reacts to OTP responses with either a notice dialog that leads back to login or a toast with the
 * server's error. A successful response with error code 0 opens the dialog with the response's
 * message, and dismissing it navigates to login through LoginRedirectDismissListener. A non-zero
 * code shows that message as a toast, and a null response shows the generic response_null text.
 */
package app.ui.forgotpassword;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.OtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

import app.util.PaymentHelper;

import dialog.NoticeDialog;

public final class OtpErrorDialogCallback implements Observer {
    public final ForgotPasswordFragment fragment;


    public OtpErrorDialogCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        OtpResponse data = (OtpResponse) t;
        if (data != null) {
            if (data.isSuccess() && data.getData() != null
                    && PaymentHelper.getOtpErrorCode(data) == 0) {
                String message = data.getData().getErrorMessage();
                LoginRedirectDismissListener listener = new LoginRedirectDismissListener(fragment);
                try {
                    // The dialog is created once and cached in fragment.pendingRequest, so later
                    // responses reuse the same instance.
                    if (fragment.pendingRequest == null) {
                        fragment.pendingRequest = new NoticeDialog(fragment.getContext());
                    }
                    fragment.pendingRequest.showMessage(message, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.getData() != null
                    && PaymentHelper.getOtpErrorCode(data) != 0) {
                ToastyUtil.showToastError(fragment.context, data.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
