/*
 * A dialog button listener that tells the SslErrorHandler it was built with to proceed, so the
 * page keeps loading despite the certificate error.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedOnClickListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public ProceedOnClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
