/*
 * Second dialog action callback whose onAction likewise does nothing at all.
 */
package app.remind.list;

import app.dialog.callback.ActionCallback;

public class NoOpDialogCallbackB implements ActionCallback {
    @Override
    public void onAction() {
    }
}
