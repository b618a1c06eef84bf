/*
 * No-op ActionCallback for the error-code dialog's skip button.
 */
package app.promotion.draw;

import app.dialog.callback.ActionCallback;


public class SkipDialogCallback implements ActionCallback {
    public SkipDialogCallback() {
    }

    @Override
    public void onAction() {
    }
}
