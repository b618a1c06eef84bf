/*
 * Does nothing when run; the fragment uses it as the close action of the small-amount low-balance
 * dialog.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;


public class CashInDialogListener implements ActionCallback {

    @Override
    public void onAction() {

    }
}
