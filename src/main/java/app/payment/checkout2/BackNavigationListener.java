/*
 * When confirmed, triggers back navigation on the held fragment's activity; the fragment is passed
 * in directly or read from the given listener's handler.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class BackNavigationListener implements ActionCallback {

    public final androidx.fragment.app.Fragment fragment;

    public BackNavigationListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    public BackNavigationListener(OtpInputFragment.OtpConfirmHandler.OtpConfirmListener listener) {
        this.fragment = listener.handler.fragment;
    }

    @Override
    public void onConfirm() {
        fragment.getActivity().onBackPressed();
    }
}
