/*
 * Adapts AcceptCallback: a plain onAccept becomes acceptAutopay with a null pan, and failAutopay
 * does nothing unless overridden.
 */
package app.autopay;

/**
 * Told when the user accepts the auto-pay registration sheet.
 */
public interface AutopayConfirmCallback extends payment.ui.listeners.AcceptCallback {
    void acceptAutopay(String pan);

    default void failAutopay() {
    }

    @Override
    default void onAccept() {
        acceptAutopay(null);
    }
}
