/*
 * Confirm action that TopupTransactionCallback.onFailure sets when the response is null. It
 * presses back on the activity of callback.listener.fragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class TopupErrorBackListener implements ActionCallback {
    public final TopupTransactionCallback callback;

    public TopupErrorBackListener(TopupTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
