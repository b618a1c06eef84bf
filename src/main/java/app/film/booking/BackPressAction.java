/*
 * Dialog action callback that, when fired, sends a back press to the activity hosting the
 * DebitTask's payment fragment.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public class BackPressAction implements ActionCallback {
    public final PaymentDetailFragment.DebitTask owner;

    public BackPressAction(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.fragment.getActivity().onBackPressed();
    }
}
