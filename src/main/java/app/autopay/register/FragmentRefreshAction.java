package app.autopay.register;

import g.d.a.a.k.a_2;

/**
 * Runs the owning fragment's registration step again.
 */
public class FragmentRefreshAction implements a_2 {

    public final AutoPayRegisterFragment.BillCheckTask owner;

    public FragmentRefreshAction(AutoPayRegisterFragment.BillCheckTask owner) {
        this.owner = owner;
    }

    /**
     * Re-runs submitRegistration on the fragment held by the bill check task.
     */
    @Override
    public void a() {
        AutoPayRegisterFragment.submitRegistration(owner.fragment);
    }
}
