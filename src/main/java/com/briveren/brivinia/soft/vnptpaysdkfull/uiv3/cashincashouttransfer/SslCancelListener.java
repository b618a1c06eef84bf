/*
 * Dialog click listener that cancels the held SslErrorHandler, so the WebView stops the load whose
 * certificate failed; each instance is bound to one handler.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;
    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
