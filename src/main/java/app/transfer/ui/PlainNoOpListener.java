/*
 * ActionCallback whose onAction does nothing at all when called.
 */
package app.transfer.ui;

import app.dialog.callback.ActionCallback;


public class PlainNoOpListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
