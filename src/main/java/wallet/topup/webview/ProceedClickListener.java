/*
 * Bridges a dialog button to a WebView certificate error: a click on the button tells the held
 * handler to proceed with the pending load.
 */
package wallet.topup.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedClickListener implements DialogInterface.OnClickListener
{
    private final SslErrorHandler handler;

    ProceedClickListener(SslErrorHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        handler.proceed();
    }
}
