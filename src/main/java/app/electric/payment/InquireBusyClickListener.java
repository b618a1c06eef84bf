/*
 * Empty action callback; invoking it has no effect on anything.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;

public class InquireBusyClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
