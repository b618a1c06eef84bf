/*
 * Provides an ActionCallback whose onAction does nothing.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;

public class LuckyDrawCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
