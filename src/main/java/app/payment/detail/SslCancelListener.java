/*
 * Dialog button listener that cancels the stored SslErrorHandler when clicked, so the WebView
 * stops loading the page that raised the SSL error.
 */
package app.payment.detail;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }
}
