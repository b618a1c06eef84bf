/*
 * Dialog button listener that cancels the SslErrorHandler it was given, so the WebView drops the
 * request that hit a certificate error.
 */
package app.payment.qr.detail;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements android.content.DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler errorHandler) {
        handler = errorHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
