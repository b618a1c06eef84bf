/*
 * Action callback whose onAction does nothing when it is invoked.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;

public class NoOpAction implements ActionCallback{
  @Override
  public void onAction() {

  }
}
