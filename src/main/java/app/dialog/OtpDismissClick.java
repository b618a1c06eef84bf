/*
 * Handles the OTP-expired button: it closes the dialog, then shows the bottom bar through the
 * listener's fragment. The listener must be a ConfirmDialogListener, or the cast throws after the
 * dialog has already closed.
 */
package app.dialog;

import android.view.View;

import app.base.ConfirmDialogListener;

public final class OtpDismissClick implements View.OnClickListener {
    public final OtpExpiredDialog dialog;

    public OtpDismissClick(OtpExpiredDialog otpExpiredDialog) {
        this.dialog = otpExpiredDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ((ConfirmDialogListener) dialog.listener).fragment.listener.showBottomBar();
    }
}
