/*
 * Dialog button listener that cancels the SSL-error load held by the given handler, so the WebView
 * does not continue the page.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener
    implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        handler.cancel();
    }

    private final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler handler)
    {
        this.handler = handler;
    }
}
