/*
 * Joins a bottom sheet and an accept callback into one click handler for the sheet's confirm
 * button.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import payment.ui.listeners.AcceptCallback;

/**
 * Confirm button of a bottom sheet: closes the sheet, then accepts.
 */
public class DismissRunClickListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;
   public final AcceptCallback callback;

   public DismissRunClickListener(BottomSheetDialog dialog, AcceptCallback callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public void onClick(View v) {
      // The sheet is dismissed before onAccept runs, so whatever onAccept shows comes after the
      // sheet was asked to close.
      dialog.dismiss();
      callback.onAccept();
   }
}
