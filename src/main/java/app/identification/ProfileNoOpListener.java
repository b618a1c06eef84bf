/*
 * Dialog button callback whose onAction does nothing when invoked.
 */
package app.identification;

import app.dialog.callback.ActionCallback;


public class ProfileNoOpListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
