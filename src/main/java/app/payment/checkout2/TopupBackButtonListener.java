/*
 * Confirm action for the busy dialog that TopupTransactionCallback.onSuccess shows after an
 * exception. It presses back on the activity of callback.listener.fragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class TopupBackButtonListener implements ActionCallback {
    public final TopupTransactionCallback callback;

    public TopupBackButtonListener(TopupTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
