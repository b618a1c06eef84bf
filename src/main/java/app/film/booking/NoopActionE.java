/*
 * Empty ActionCallback: onAction returns at once without any effect.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public final class NoopActionE implements ActionCallback {
    @Override
    public void onAction() {
        // No operation
    }
}
