/*
 * ActionCallback that ignores its action, because onAction has an empty body.
 */
package app.electric.ui;

import app.dialog.callback.ActionCallback;


public class EmptyDialogCallbackOne implements ActionCallback {
    @Override
    public void onAction() {

    }
}
