/*
 * Back-press dialog action for a DebitTask that catches any exception, such as the one raised when
 * getActivity() returns null.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public class SafeBackAction implements ActionCallback {
    public final PaymentDetailFragment.DebitTask owner;

    public SafeBackAction(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        try {
            this.owner.fragment.getActivity().onBackPressed();
        } catch (Exception ignored) {}
    }
}
