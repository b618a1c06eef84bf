/*
 * Dialog callback whose onAction is empty, so triggering it changes nothing.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class NoOpActionY implements ActionCallback {
    public NoOpActionY() {
    }

    @Override
    public void onAction() {
    }
}
