/*
 * Confirm action that TopupTransactionCallback.onFailure sets after its first dialog setup throws.
 * It presses back on the activity of callback.listener.fragment, which must be attached.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class TopupFallbackBackListener implements ActionCallback {
    public final TopupTransactionCallback callback;

    public TopupFallbackBackListener(TopupTransactionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void navigateBack() {
        callback.listener.fragment.getActivity().onBackPressed();
    }
}
