/*
 * Dialog action that forwards a back press to the activity of the VisaTokenPaymentTask's owner
 * fragment.
 */
package app.payment.qr.detail;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class TokenPaymentNoDataAction implements ActionCallback {
    public final Fragment fragment;

    public TokenPaymentNoDataAction(QrPaymentDetailFragment.VisaTokenPaymentTask task) {
        // The fragment is fixed at construction, and its activity is resolved per action.
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
