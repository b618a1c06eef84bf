/*
 * Shows a terms-and-conditions or other policy page in a WebView under the SDK's navigation bar.
 * The caller may pass "title" and "url" extras; without them, a default heading and a fixed
 * default page are used. Links stay inside the same WebView, and a certificate error stops the
 * load and tells the user in a dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import androidx.appcompat.app.AlertDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

public class ActivityPolicyView extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_view);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Điều khoản & Điều kiện");
        // A "title" extra, when present, replaces the default heading set just above.
        if(getIntent().getStringExtra("title") != null) {
            navigationBar.setTittle(getIntent().getStringExtra("title"));
        }

        webView = findViewById(R.id.webview);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        // With caching off, each opening fetches the page fresh from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        PaymentHelper.attachDefaultChromeClient(webView);
        // The client is set before loadUrl so the first page load already goes through its link
        // and certificate handling.
        webView.setWebViewClient(new PolicyWebViewClient());
        if(getIntent().getStringExtra("url") != null) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else {
            webView.loadUrl("https://payments.example/bill/help/dieukhoan");
        }
    }

    public class PolicyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into this same WebView and true is returned, so nothing opens
            // in an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Thông báo cho người dùng khi chứng chỉ SSL không hợp lệ
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling first means the page is never shown whatever the user does; the dialog's
            // only button has no listener and just closes the dialog.
            handler.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPolicyView.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("cancel", null);
            builder.create().show();
        }
    }
}
