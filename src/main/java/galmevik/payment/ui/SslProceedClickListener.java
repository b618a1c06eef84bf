/*
 * Dialog button listener that calls proceed on the held SslErrorHandler on click, so the WebView
 * keeps loading despite the certificate error.
 */
package galmevik.payment.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedClickListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public SslProceedClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
