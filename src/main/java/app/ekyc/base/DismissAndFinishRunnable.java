/*
 * When run, asks the portrait activity to hide its loading dialog and then finishes that activity
 * with its result.
 */
package app.ekyc.base;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

public class DismissAndFinishRunnable implements Runnable {
     public final VnptPortraitActivity activity;

     public DismissAndFinishRunnable(VnptPortraitActivity activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          activity.dismissLoadingDialog();
          VnptPortraitActivity.finishWithResult(activity);
     }
}
