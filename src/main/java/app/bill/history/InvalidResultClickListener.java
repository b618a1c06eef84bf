/*
 * Dialog action whose onAction is empty, so running it changes nothing.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class InvalidResultClickListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
