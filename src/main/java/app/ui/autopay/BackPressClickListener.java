/*
 * On click, passes a back press to the activity that holds the RegisterPackageTask's owner
 * fragment, which must still be attached.
 */
package app.ui.autopay;

import android.view.View;

public class BackPressClickListener implements View.OnClickListener {
   public final AutoPayFragment.RegisterPackageTask host;

   public BackPressClickListener(AutoPayFragment.RegisterPackageTask task) {
      this.host = task;
   }

   @Override
   public void onClick(View view) {
      this.host.owner.getActivity().onBackPressed();
   }
}
