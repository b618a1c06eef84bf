package app.ekyc.base;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

/**
 * Hides the loading dialog first, then finishes the portrait activity with its result.
 */
public class DismissAndFinishRunnable implements Runnable {
     public final VnptPortraitActivity activity1;

     public DismissAndFinishRunnable(VnptPortraitActivity activity) {
          this.activity1 = activity;
     }

     @Override
     public void run() {
          activity1.dismissLoadingDialog();
          VnptPortraitActivity.finishWithResult(activity1);
     }
}
