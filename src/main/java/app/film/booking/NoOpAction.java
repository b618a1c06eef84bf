package app.film.booking;

import app.dialog.callback.ActionCallback;


/**
 * Implementation of ActionCallback whose onAction() has no effect when called.
 */
public class NoOpAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
