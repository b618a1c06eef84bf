/*
 * Reacts to API replies in a phone-number flow built around the reset-password OTP. Each reply
 * first hides the activity's progress dialog. Then, depending on the endpoint and the error code,
 * it opens ActivityFillOtp for the stored number, asks for a new OTP, or shows a one-button
 * dialog. The activity and phone number given to the constructor are shared by every branch and
 * never reassigned.
 */
package app.payment.bank;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Intent;

import app.controller.BaseController.ErrorType;
import app.controller.BaseController.ResponseListener;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.ui.dialog.OneButtonDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.brivinia.soft.vn.smartdealer.R;

public class BankConnectCallback implements ResponseListener {

    /**
     * Phone number passed to the OTP screen and to any repeated OTP request.
     */
    public final String phoneNumber;
    /**
     * Provides the progress dialog, the request client and its context, string resources and
     * activity launching.
     */
    public final BaseActivity activity;

    /**
     * Only replies for the createOtpForResetPassword endpoint are acted on; for any other path the
     * handler just hides the progress dialog.
     */
    @Override
    public void onSuccess(int code, ApiPath apiPath, ApiResponse response) {
        activity.showProgressDialog(false);
        if (apiPath.equals(Endpoint.createOtpForResetPassword)) {
            // Everything below sits in one catch-all, so a null errorCode or a failing toOtpItem
            // call ends the handler with nothing shown.
            try {
                // "00", in any letter case, counts as success and leads to the OTP entry screen;
                // every other code shows the server's errorDescription instead.
                if (response.errorCode.equalsIgnoreCase("00")) {
                    OtpItem otpItem = activity.requestClient.toOtpItem(response);
                    // The three extras give ActivityFillOtp the number, the OTP id from the reply
                    // and the RESET_PASSWORD action; the 138 error branch builds the same intent.
                    Intent intentOtp = new Intent(activity.requestClient.getContext(), ActivityFillOtp.class);
                    intentOtp.putExtra("phoneNumber", phoneNumber);
                    intentOtp.putExtra("otpId", otpItem.getOtpId());
                    intentOtp.putExtra("action", "RESET_PASSWORD");
                    activity.startActivity(intentOtp);
                } else {
                    final OneButtonDialog dialog = new OneButtonDialog(activity.requestClient.getContext());
                    dialog.setTitle(activity.requestClient.getContext().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(response.errorDescription);
                    dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
                    // This listener's onClick is empty; PositiveClickListener receives both the
                    // dialog and this listener.
                    UnusedClickListener listener = new UnusedClickListener();
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, listener));
                    dialog.show();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Handles failed calls by error code. A code other than 138, 139 or 904, or a null errorCode,
     * leaves nothing on screen once the progress dialog is hidden.
     */
    @Override
    public void onError(int code, ErrorType errorType, ApiResponse response) {
        activity.showProgressDialog(false);
        if (response != null) {
            if (response.errorCode != null && response.errorCode.equalsIgnoreCase("138")) {
                try {
                    // For 138 the OTP id is read from response.data, not through toOtpItem as in
                    // onSuccess; a failure here is caught and nothing opens.
                    OtpItem otpItem = new OtpItem(response.data);
                    Intent intentOtp = new Intent(activity.requestClient.getContext(), ActivityFillOtp.class);
                    intentOtp.putExtra("phoneNumber", phoneNumber);
                    intentOtp.putExtra("otpId", otpItem.getOtpId());
                    intentOtp.putExtra("action", "RESET_PASSWORD");
                    activity.startActivity(intentOtp);
                } catch (Exception ex) {
                }
            } else if (response.errorCode != null && response.errorCode.equalsIgnoreCase("139")) {
                // The progress dialog was hidden above, so it is shown again while the new request
                // runs; it targets createOtpForResetPassword, the endpoint onSuccess acts on.
                activity.showProgressDialog(true);
                activity.requestClient.requestOtp(phoneNumber, "1", Endpoint.createOtpForResetPassword);
            } else if (response.errorCode != null && response.errorCode.equalsIgnoreCase("904")) {
                // For 904 the dialog shows the server's errorDescription under the same title as
                // the other dialogs.
                final OneButtonDialog dialog = new OneButtonDialog(activity);
                dialog.setTitle(activity.getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(response.errorDescription);
                dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));

                NotFoundDialogListener listener = new NotFoundDialogListener();
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, listener));
                dialog.show();

            }
        } else {
            // No response at all: show the system error message
            final OneButtonDialog dialog = new OneButtonDialog(activity);
            dialog.setTitle(activity.getString(R.string.phone_ban_dialog_title));
            dialog.setMessage(activity.getString(R.string.text_alert_system_error));
            dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));

            SystemErrorDialogListener listener = new SystemErrorDialogListener();
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, listener));
            dialog.show();
        }
    }

    /**
     * Both arguments are stored as given, without null checks.
     */
    public BankConnectCallback(BaseActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }
}
