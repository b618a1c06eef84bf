/*
 * Implements ActionCallback with an onAction that does nothing.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public class NoResponseClick implements ActionCallback {

    public NoResponseClick() {
    }

    @Override
    public void onAction() {
    }
}
