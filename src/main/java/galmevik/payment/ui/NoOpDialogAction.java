/*
 * Callback whose onAction does nothing, used as a default dialog action.
 */
package galmevik.payment.ui;

import app.dialog.callback.ActionCallback;

public class NoOpDialogAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
