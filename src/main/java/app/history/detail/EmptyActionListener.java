/*
 * An ActionCallback whose onFinished does nothing.
 */
package app.history.detail;

import app.dialog.callback.ActionCallback;


public class EmptyActionListener implements ActionCallback {
    @Override
    public void onFinished() {

    }
}
