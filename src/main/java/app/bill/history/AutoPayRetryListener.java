package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Sends the user to login from the package task. The host must be a BaseActivity.
 */
public class AutoPayRetryListener implements g.d.a.a.k.a_2 {

    public final AutoPayPackageFragment.RegisterPackageTask enclosingTask;

    public AutoPayRetryListener(AutoPayPackageFragment.RegisterPackageTask holder) {
        enclosingTask = holder;
    }

    @Override
    public void a() {
        ((BaseActivity) enclosingTask.outer.getActivity()).requireLogin(100, false);
    }
}
