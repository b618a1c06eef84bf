package app.remind.list;

import app.dialog.callback.ActionCallback;

/**
 * Empty ActionCallback action handed to the cancel button; onAction() does nothing.
 */
public class CancelAction
    implements ActionCallback {

  @Override
  public void onAction() {
  }
}
