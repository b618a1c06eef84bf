/*
 * Click handler that closes a bottom sheet and then reports a confirmation to an optional
 * confirm/cancel callback.
 */
package app.transfer.ibft;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


public class DismissAndConfirmClickListener implements View.OnClickListener {
   public final ConfirmAction callback;
   public final BottomSheetDialog dialog;

   public DismissAndConfirmClickListener(BottomSheetDialog dialog, ConfirmAction callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
      // A null callback is allowed: the sheet still closes and nothing is reported.
      if (this.callback != null) {
         this.callback.confirm();
      }

   }
}
