package app.booking.payment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Dialog click listener that stops the WebView from loading the page after the SSL error.
 */
public class ProceedSslErrorListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public ProceedSslErrorListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
