package app.payment.checkout2;

import app.ui.touchid.callback.DialogDismissListener;

/**
 * Network error listener used by OtpFragment.
 */
public class NetworkErrorListener implements DialogDismissListener {
}
