/*
 * Dialog button listener that calls proceed on the SslErrorHandler it was given, so the WebView
 * goes on loading the page despite the certificate error.
 */
package app.payment.debit.flow;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.handler.proceed();
    }
}
