/*
 * Dialog action whose body is empty, so choosing it does nothing here.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;

public class AddInfoErrorAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
