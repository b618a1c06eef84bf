/*
 * Dialog action that reruns the registration submit by passing the BillCheckTask's fragment to
 * AutoPayRegisterFragment.submitRegistration each time it is chosen.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;


/**
 * Runs the owning fragment's registration step again.
 */
public class FragmentRefreshAction implements ActionCallback {

    public final AutoPayRegisterFragment.BillCheckTask owner;

    public FragmentRefreshAction(AutoPayRegisterFragment.BillCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        AutoPayRegisterFragment.submitRegistration(owner.fragment);
    }
}
