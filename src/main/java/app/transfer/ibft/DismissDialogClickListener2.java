package app.transfer.ibft;

import android.view.View;

import modal.AppDialog;

/**
 * Dismisses the given dialog on click and does nothing else.
 */
public class DismissDialogClickListener2 implements View.OnClickListener {
   public final AppDialog dialog;

   public DismissDialogClickListener2(AppDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
