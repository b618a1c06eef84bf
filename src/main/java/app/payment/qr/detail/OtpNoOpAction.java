/*
 * ActionCallback whose onAction does nothing; the OTP screen's offline dialog uses it.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class OtpNoOpAction implements ActionCallback {
        public OtpNoOpAction() {
        }

        @Override
        public void onAction() {
        }
    }
