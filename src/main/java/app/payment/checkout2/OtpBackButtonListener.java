/*
 * Confirm action for the busy dialog that OtpTransactionCallback.onSuccess shows after an
 * exception. It presses back on the activity of listener.fragment, which must still be attached.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class OtpBackButtonListener implements ActionCallback {
    public final OtpTransactionCallback callback;

    public OtpBackButtonListener(OtpTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
