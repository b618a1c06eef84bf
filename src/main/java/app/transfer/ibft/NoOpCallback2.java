/*
 * Action callback that does nothing when invoked, used where one is required.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;


public class NoOpCallback2 implements ActionCallback {
   @Override
   public void onAction() {
   }
}
