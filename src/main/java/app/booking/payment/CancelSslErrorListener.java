/*
 * Dialog button listener that, when clicked, calls cancel() on the SslErrorHandler given at
 * construction, so the WebView stops that page load.
 */
package app.booking.payment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelSslErrorListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public CancelSslErrorListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
