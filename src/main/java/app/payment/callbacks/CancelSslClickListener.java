/*
 * Dialog button listener that rejects a pending WebView SSL error by calling cancel on the handler
 * it was built with, stopping that load.
 */
package app.payment.callbacks;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelSslClickListener implements android.content.DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public CancelSslClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
