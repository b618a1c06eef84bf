/*
 * Shows a fixed web page in a WebView with JavaScript enabled, under a navigation bar. The bar's
 * back button steps back through the WebView history before it closes the screen.
 * LoggingWebViewClient logs each URL on page start, page finish and link click. It shows a
 * LoadingDialog while a page loads and hides it when loading finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.dialog.LoadingDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;


public class UIV3VNAYeuCauHoaDon extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;
    public LoadingDialog loadingHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_vna_yeu_cau_hoa_don);
        navigationBar = findViewById(R.id.navigation);
        webView = findViewById(R.id.webView);
        navigationBar.setTittle("Xuất Hóa Đơn");
        // Back navigates within the page history first, and only finishes the activity when there
        // is no history left.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            };
        });

        // This second lookup uses R.id.webview and replaces the view assigned above. The view
        // found here is the one configured and loaded below.
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        loadingHelper =  new LoadingDialog(this);
        webView.setWebViewClient(new  LoggingWebViewClient());
        webView.loadUrl("https://einvoice.vietnamairlines.com/invoiceonline");
    }
    public class LoggingWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("MyLog", "Your current url when webpage loading.. finish" + url);
            // Every page start shows the dialog and every finish hides it, so the dialog stays up
            // from the start of a load until it finishes.
            loadingHelper.hide();
            super.onPageFinished(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("MyLog", "Your current url when webpage loading.." + url);
            loadingHelper.show();
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback and the SSL one below only delegate to the WebViewClient defaults.
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("MyLog", "Click on any interlink on webview that time you got url :-" + url);
            // Returning the default result (false) lets the WebView load the clicked link itself,
            // instead of handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
