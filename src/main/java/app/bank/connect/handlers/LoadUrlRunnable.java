/*
 * Runnable that loads one URL, fixed at construction, into the activity's webView when run.
 * Android WebView methods must be called on the UI thread, so run() must execute there.
 */
package app.bank.connect.handlers;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityWebviewLoadBankConnect;

public class LoadUrlRunnable implements Runnable {
    private final ActivityWebviewLoadBankConnect webConnect;
    private final String url;

    public LoadUrlRunnable(ActivityWebviewLoadBankConnect webConnect, String url) {
        this.webConnect = webConnect;
        this.url = url;
    }

    @Override
    public void run() {
        webConnect.webView.loadUrl(url);
    }
}
