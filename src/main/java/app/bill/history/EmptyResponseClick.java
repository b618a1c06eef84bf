/*
 * Implements ActionCallback with an empty onAction; invoking it changes no state.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class EmptyResponseClick implements ActionCallback {
    @Override
    public void onAction() {
    }
}
