package app.remind.list;

import app.dialog.callback.ActionCallback;

/**
 * Empty ActionCallback action; calling onAction() has no effect at all.
 */
public class NoopAction11
    implements ActionCallback {

  @Override
  public void onAction() {
  }
}
