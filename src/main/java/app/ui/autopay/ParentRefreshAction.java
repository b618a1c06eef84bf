/*
 * Dialog callback that calls requireLogin(100, false) on the activity of the ReceiverListTask's
 * owner fragment. It casts that activity to BaseActivity, so the fragment must be attached to one.
 */
package app.ui.autopay;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ParentRefreshAction implements ActionCallback {
   public final AutoPayReceiverListFragment.ReceiverListTask host;

   public ParentRefreshAction(AutoPayReceiverListFragment.ReceiverListTask task) {
      this.host = task;
   }

   @Override
   public void execute() {
      ((BaseActivity)this.host.owner.getActivity()).requireLogin(100, false);
   }
}
