/*
 * Dialog callback whose onAction runs no code when triggered.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class NoOpActionW implements ActionCallback {
    public NoOpActionW() {
    }

    @Override
    public void onAction() {
    }
}
