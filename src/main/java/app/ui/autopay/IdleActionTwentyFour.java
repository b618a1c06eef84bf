/*
 * ActionCallback whose execute does nothing; passing it makes the callback inert.
 */
package app.ui.autopay;

import app.dialog.callback.ActionCallback;


public class IdleActionTwentyFour implements ActionCallback {
   @Override
   public void execute() {
   }
}
