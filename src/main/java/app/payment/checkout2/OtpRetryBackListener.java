/*
 * Confirm action for the mapped error message that OtpTransactionCallback.onFailure shows for a
 * non-null response. It presses back on the fragment's activity.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class OtpRetryBackListener implements ActionCallback {
    public final OtpTransactionCallback callback;

    public OtpRetryBackListener(OtpTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
