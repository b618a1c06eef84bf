/*
 * Bridges a dialog button to a WebView certificate error: a click on the button tells the held
 * handler to cancel the pending load.
 */
package wallet.topup.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelClickListener implements DialogInterface.OnClickListener
{
    private final SslErrorHandler handler;

    CancelClickListener(SslErrorHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        handler.cancel();
    }
}
