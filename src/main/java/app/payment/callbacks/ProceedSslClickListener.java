/*
 * Dialog button listener that answers a pending WebView SSL error by calling proceed on the stored
 * handler, letting that load continue.
 */
package app.payment.callbacks;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedSslClickListener implements android.content.DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public ProceedSslClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
