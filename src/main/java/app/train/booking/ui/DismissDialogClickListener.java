package app.train.booking.ui;

import android.view.View;

/**
 * Dismisses the held dialog on any click; the clicked view is ignored.
 */
public class DismissDialogClickListener implements View.OnClickListener {
  public final g.k.a.c.h.d_2 dialog;

  public DismissDialogClickListener(g.k.a.c.h.d_2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
