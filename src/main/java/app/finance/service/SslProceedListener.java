/*
 * Dialog button listener that calls proceed on the held SslErrorHandler when clicked, letting the
 * WebView continue the load despite the certificate error.
 */
package app.finance.service;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.proceed();
    }
}
