/*
 * Empty ActionCallback implementation; onAction performs no work when invoked.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class EmptyResultClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
