/*
 * Dialog button listener that calls proceed on the stored SslErrorHandler, letting the WebView
 * continue loading despite the SSL error.
 */
package app.payment.checkout2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
