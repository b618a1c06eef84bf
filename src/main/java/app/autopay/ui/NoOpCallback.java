package app.autopay.ui;

import app.dialog.callback.ActionCallback;


// no-op callback
public class NoOpCallback implements ActionCallback {
  /**
   * Unlike ScrollToTopCallback, onAction() makes no call at all.
   */
  @Override
  public void onAction() {

  }
}
