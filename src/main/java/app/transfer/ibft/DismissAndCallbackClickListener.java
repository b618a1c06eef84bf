package app.transfer.ibft;

import android.view.View;

import modal.AppDialog;

public class DismissAndCallbackClickListener implements View.OnClickListener {
   public final ConfirmAction callback;
   public final AppDialog dialog;

   public DismissAndCallbackClickListener(AppDialog dialog, ConfirmAction callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   /**
    * Dismisses the dialog first, then calls cancel on the callback. A null callback only
    * dismisses.
    */
   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
      if (this.callback != null) {
         this.callback.cancel();
      }

   }
}
