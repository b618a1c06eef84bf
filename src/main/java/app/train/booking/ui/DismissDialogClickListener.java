/*
 * Click listener that dismisses the given bottom sheet dialog whatever view was clicked.
 */
package app.train.booking.ui;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissDialogClickListener implements View.OnClickListener {
  public final BottomSheetDialog dialog;

  public DismissDialogClickListener(BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
