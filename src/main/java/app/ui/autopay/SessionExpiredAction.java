/*
 * Action callback that holds the member package registration task and, when executed, asks the
 * activity of that task's owner fragment to demand a fresh login.
 */
package app.ui.autopay;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Session-expired button of the member package registration: asks the owner's activity to log in
 * again.
 */
public class SessionExpiredAction implements ActionCallback {
   public final AutoPayReceiverListFragment.RegisterMemberPackageTask host;

   public SessionExpiredAction(AutoPayReceiverListFragment.RegisterMemberPackageTask task) {
      this.host = task;
   }

   /**
    * The activity is cast to BaseActivity, so executing this action under any other activity type
    * throws ClassCastException; the arguments 100 and false are passed through as they stand.
    */
   @Override
   public void execute() {
      ((BaseActivity)this.host.owner.getActivity()).requireLogin(100, false);
   }
}
