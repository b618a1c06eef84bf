/*
 * Dialog callback that calls requireLogin(100, false) on the activity of the
 * RegisterMemberPackageTask's owner fragment. It casts that activity to BaseActivity, so the
 * activity must be one.
 */
package app.ui.autopay;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class OwnerRefreshAction implements ActionCallback {
   public final AutoPayReceiverListFragment.RegisterMemberPackageTask host;

   public OwnerRefreshAction(AutoPayReceiverListFragment.RegisterMemberPackageTask task) {
      this.host = task;
   }

   @Override
   public void execute() {
      ((BaseActivity)this.host.owner.getActivity()).requireLogin(100, false);
   }
}
