/*
 * Dialog click listener that calls proceed on the held SslErrorHandler, so the WebView continues
 * the load despite the certificate error; each instance wraps one handler.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;
    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
