package app.payment.flight;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Ssl proceed listener.
 */
public class SslProceedListener implements DialogInterface.OnClickListener {

    /** The handler. */
    public final SslErrorHandler handler;

    /**
     * Instantiates a new ssl proceed listener.
     *
     * @param handler the handler
     */
    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Lets the WebView continue the load despite the certificate error; cancel is the other
        // possible answer to the same handler.
        handler.proceed();
    }
}
