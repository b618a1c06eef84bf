/*
 * Dialog button handler that tells the held SSL error handler to proceed, so the web view
 * continues the load despite the certificate error.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedOnClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public ProceedOnClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
