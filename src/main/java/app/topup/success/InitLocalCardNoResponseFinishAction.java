/*
 * Ends the activity behind owner.fragment with finish, which closes the whole activity instead of
 * going through back handling. The fragment must still be attached when the action fires.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


/**
 * Closes the activity hosting the fragment of the owner InitLocalCardTask.
 */
public class InitLocalCardNoResponseFinishAction implements ActionCallback {

    public final PaymentDetailFragment.InitLocalCardTask owner;

    public InitLocalCardNoResponseFinishAction(PaymentDetailFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }
}
