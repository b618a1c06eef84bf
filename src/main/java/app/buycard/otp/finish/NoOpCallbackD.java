/*
 * Implements ActionCallback with an empty onAction, so invoking it has no effect.
 */
package app.buycard.otp.finish;

import app.dialog.callback.ActionCallback;

public class NoOpCallbackD implements ActionCallback {
  @Override
  public void onAction() {
  }
}
