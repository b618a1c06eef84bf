/*
 * A no-op ActionCallback: onAction returns at once without side effects.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class EmptyResponseListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
