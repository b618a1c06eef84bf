/*
 * An ActionCallback whose onAction does nothing when it is called.
 */
package app.ui.autopay;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }

}
