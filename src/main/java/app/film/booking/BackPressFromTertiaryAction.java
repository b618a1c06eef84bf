/*
 * Dialog action tied to a CreateTransactionTask; when fired it triggers back navigation on the
 * activity that holds that task's fragment.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public class BackPressFromTertiaryAction implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask owner;

    public BackPressFromTertiaryAction(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.fragment.getActivity().onBackPressed();
    }
}
