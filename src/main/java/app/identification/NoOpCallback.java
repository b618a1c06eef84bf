/*
 * An ActionCallback whose onAction returns without doing anything.
 */
package app.identification;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {
        // no-op
    }
}
