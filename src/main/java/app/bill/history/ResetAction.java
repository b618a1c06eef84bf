/*
 * Callback whose run method does nothing, so running it has no effect.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class ResetAction implements ActionCallback {

    @Override
    public void run() {
    }
}
