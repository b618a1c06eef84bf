/*
 * Dialog action callback for the package registration task; its action asks the fragment's host
 * activity, cast to BaseActivity, to require login again.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class AutoPayRetryListener implements ActionCallback {

    public final AutoPayPackageFragment.RegisterPackageTask enclosingTask;

    public AutoPayRetryListener(AutoPayPackageFragment.RegisterPackageTask holder) {
        enclosingTask = holder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) enclosingTask.outer.getActivity()).requireLogin(100, false);
    }
}
