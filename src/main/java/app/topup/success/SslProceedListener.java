/*
 * Dialog click listener that tells the SSL error handler it was given to proceed, so the WebView
 * goes on loading despite the certificate error.
 */
package app.topup.success;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(final SslErrorHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }
}
