/*
 * Dialog action callback with an empty onAction, so invoking it does nothing.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class ParseFailedClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
