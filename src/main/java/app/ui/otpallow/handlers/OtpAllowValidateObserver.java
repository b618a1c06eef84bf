/*
 * Handles the validateInviteExtend response on the OTP-allow screen. Error code 0 hides the
 * keyboard and shows a notice built from the msisdn and product code, and closing that notice
 * leads home. A non-zero code shows the server's message and, for codes above 3, also returns to
 * the start destination. A null, unsuccessful or data-less response shows the generic
 * response_null toast.
 */
package app.ui.otpallow.handlers;

import androidx.lifecycle.Observer;

import app.util2.AppUtils;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ValidateOtpResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpallow.OtpAllowFragment;

import dialog.NoticeDialog;

import java.util.Objects;

public final class OtpAllowValidateObserver implements Observer {

    private final OtpAllowFragment fragment;

    public OtpAllowValidateObserver(OtpAllowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        ValidateOtpResponse response = (ValidateOtpResponse) value;
        Objects.requireNonNull(fragment);
        if (response != null && response.isSuccess() && response.getData() != null) {
            if (response.getData().getErrorCode() == 0) {
                AppUtils.hideKeyboard(fragment.getView());
                String message = fragment.getString(R.string.text_msg_allow_mobile, fragment.otpUi.getMsisdn(), fragment.otpUi.getProduct_code());
                OtpAllowDismissListener dismiss = new OtpAllowDismissListener(fragment);

                try {
                    // The NoticeDialog is created once and cached in fragment.helper, so later
                    // successes reuse it.
                    if (fragment.helper == null) {
                        fragment.helper = new NoticeDialog(fragment.getContext());
                    }
                    fragment.helper.showMessage(message, dismiss);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
                // Codes 1 to 3, and negative codes, keep the user on this screen; 4 and above
                // navigate away.
                if (response.getData().getErrorCode() > 3) {
                    fragment.navigateToStartDestination();
                }
            }
        } else
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
    }
}
