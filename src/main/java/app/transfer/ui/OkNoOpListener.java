/*
 * ActionCallback that does nothing; the failed verification-lookup dialog's button receives it.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class OkNoOpListener implements ActionCallback {

    @Override
    public void onAction() {
      
    }
}
