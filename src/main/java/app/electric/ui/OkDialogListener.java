/*
 * No-op dialog callback; the fragment's shared message dialog starts with it.
 */
package app.electric.ui;

import app.dialog.callback.ActionCallback;


public class OkDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }

    public OkDialogListener() {
    }
}
