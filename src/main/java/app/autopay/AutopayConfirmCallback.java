package app.autopay;

/**
 * Told when the user accepts the auto-pay registration sheet.
 */
public interface AutopayConfirmCallback {
    void acceptAutopay(String pan);
}
