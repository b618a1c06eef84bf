/*
 * Confirm action that OtpTransactionCallback.onFailure sets after its first dialog setup throws.
 * It presses back on the activity of callback.listener.fragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class OtpFallbackBackListener implements ActionCallback {
    public final OtpTransactionCallback callback;

    public OtpFallbackBackListener(OtpTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
