/*
 * An ActionCallback whose onAction does nothing, for dialog buttons that need no follow-up.
 */
package app.ekyc.avatar;

import app.dialog.callback.ActionCallback;


public class EmptyDialogCallback implements ActionCallback {
    public EmptyDialogCallback() {
    }

    @Override
    public void onAction() {
    }
}
