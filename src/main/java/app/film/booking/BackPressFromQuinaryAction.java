/*
 * Dialog action tied to a PaymentTokenTask; when fired it triggers back navigation on the activity
 * that holds that task's fragment.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public class BackPressFromQuinaryAction implements ActionCallback {
    public final PaymentDetailFragment.PaymentTokenTask owner;

    public BackPressFromQuinaryAction(PaymentDetailFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.fragment.getActivity().onBackPressed();
    }
}
