/*
 * Confirm action that OtpTransactionCallback.onFailure sets when the response is null. It presses
 * back on the activity of callback.listener.fragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class OtpErrorBackListener implements ActionCallback {
    public final OtpTransactionCallback callback;

    public OtpErrorBackListener(OtpTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
