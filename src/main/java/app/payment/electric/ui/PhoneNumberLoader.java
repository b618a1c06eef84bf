package app.payment.electric.ui;

/**
 * Background lookup of the subscriber's phone number, started by WalletSdkConfig when the device
 * is on a mobile connection. The code names no source or consumer of the number, so the thread
 * has no work of its own here.
 */
public class PhoneNumberLoader extends Thread {
}
