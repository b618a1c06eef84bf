package app.train.booking.ui;

import app.dialog.callback.ActionCallback;

/**
 * Empty ActionCallback action for guests' OK button; onAction() does nothing itself.
 */
public class DismissAction
    implements ActionCallback {

  @Override
  public void onAction() {
  }
}
