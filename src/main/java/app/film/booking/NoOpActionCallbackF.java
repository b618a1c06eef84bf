/*
 * Implements ActionCallback with an empty onAction, for callers that need no action.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;

public class NoOpActionCallbackF implements ActionCallback {
    @Override
    public void onAction() {

    }
}
