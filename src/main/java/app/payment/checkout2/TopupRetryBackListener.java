/*
 * Confirm action for the mapped error message that TopupTransactionCallback.onFailure shows for a
 * non-null response. It presses back on the fragment's activity.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class TopupRetryBackListener implements ActionCallback {
    public final TopupTransactionCallback callback;

    public TopupRetryBackListener(TopupTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
