/*
 * Button callback whose action is empty, used for the guest dialog's button.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;

class DialogOkAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
