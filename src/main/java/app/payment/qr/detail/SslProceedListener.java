/*
 * Dialog button listener that calls proceed on the SslErrorHandler it holds, so the WebView
 * continues the request despite the certificate error.
 */
package app.payment.qr.detail;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements android.content.DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler errorHandler) {
        handler = errorHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
