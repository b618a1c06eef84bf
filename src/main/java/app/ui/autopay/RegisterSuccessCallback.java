/*
 * Click listener that holds the registration task it was built with and, on click, closes the
 * screen by sending a back press to the activity of that task's owner fragment.
 */
package app.ui.autopay;

import android.view.View;

/**
 * Button of the auto-pay registration success dialog: leaves the registration screen.
 */
public class RegisterSuccessCallback implements View.OnClickListener {
   public final AutoPayFragment.RegisterPackageTask host;

   public RegisterSuccessCallback(AutoPayFragment.RegisterPackageTask task) {
      this.host = task;
   }

   @Override
   public void onClick(View view) {
      // Goes from the task to its owner fragment and on to the hosting activity, so the click pops
      // back the same way the system back key would.
      this.host.owner.getActivity().onBackPressed();
   }
}
