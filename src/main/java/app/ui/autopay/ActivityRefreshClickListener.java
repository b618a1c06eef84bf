/*
 * Click handler that calls requireLogin(100, false) on the activity of the RegisterPackageTask's
 * owner fragment. It casts that activity to BaseActivity, so the fragment must be attached to one.
 */
package app.ui.autopay;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityRefreshClickListener implements View.OnClickListener {
   public final AutoPayFragment.RegisterPackageTask host;

   public ActivityRefreshClickListener(AutoPayFragment.RegisterPackageTask task) {
      this.host = task;
   }

   @Override
   public void onClick(View view) {
      ((BaseActivity)this.host.owner.getActivity()).requireLogin(100, false);
   }
}
