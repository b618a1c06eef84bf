/*
 * An ActionCallback whose onAction does nothing, so running it has no effect.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class EmptyResponseAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
