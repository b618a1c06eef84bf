/*
 * Dialog button listener that lets the given SSL-error handler proceed, so the WebView loads the
 * page despite the certificate error.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener
    implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        handler.proceed();
    }

    private final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler)
    {
        this.handler = handler;
    }
}
