/*
 * Dialog click listener that cancels the SSL error handler it was given, so the WebView drops the
 * page load whose certificate check failed.
 */
package app.topup.success;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelListener(final SslErrorHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        handler.cancel();
    }
}
