/*
 * ActionCallback whose onAction body is empty, so calling it does nothing.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class EmptyResultClick implements ActionCallback {
    @Override
    public void onAction() {
    }
}
