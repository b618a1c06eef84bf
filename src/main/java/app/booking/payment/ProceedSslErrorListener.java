package app.booking.payment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Dialog click listener that lets the WebView continue loading despite the SSL error.
 */
public class ProceedSslErrorListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public ProceedSslErrorListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
