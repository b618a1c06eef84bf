package app.payment.flight;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Ssl cancel listener.
 */
public class SslCancelListener implements DialogInterface.OnClickListener {

    /** The handler. */
    public final SslErrorHandler handler;

    /**
     * Instantiates a new ssl cancel listener.
     *
     * @param handler the handler
     */
    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Abandons the load that hit the certificate error, the same outcome as the WebViewClient
        // default.
        handler.cancel();
    }
}
