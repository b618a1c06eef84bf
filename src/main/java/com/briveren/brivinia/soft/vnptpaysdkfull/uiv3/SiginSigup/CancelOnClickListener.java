/*
 * A dialog button listener that cancels the SslErrorHandler it was built with, which stops loading
 * the page that raised the certificate error.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelOnClickListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    public CancelOnClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
