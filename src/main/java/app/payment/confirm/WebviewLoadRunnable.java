package app.payment.confirm;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment;

/**
 * Runnable that, when run, loads the held ActivityWebviewPayment's paymentUrl into that activity's
 * webView.
 */
public class WebviewLoadRunnable implements Runnable {
    public final ActivityWebviewPayment webview;

    @Override
    public void run() {
        this.webview.webView.loadUrl(this.webview.paymentUrl);
    }

    public WebviewLoadRunnable(ActivityWebviewPayment webview) {
        this.webview = webview;
    }
}
