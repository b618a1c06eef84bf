/*
 * Accept callback whose onAccept does nothing, so accepting has no effect.
 */
package app.bill.history;

import payment.ui.listeners.AcceptCallback;

public class ConfirmAction implements AcceptCallback {

    @Override
    public void onAccept() {
    }
}
