/*
 * Dialog button listener that cancels the held SslErrorHandler on click, so the WebView stops
 * loading the page whose certificate failed.
 */
package galmevik.payment.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelClickListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public SslCancelClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
