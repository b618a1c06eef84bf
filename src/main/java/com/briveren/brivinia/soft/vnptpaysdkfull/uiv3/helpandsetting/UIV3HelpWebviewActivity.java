/*
 * Shows a help page in a WebView, using the URL passed in the "help_url" intent extra. A custom
 * WebViewClient keeps every link the page follows inside this same WebView instead of handing it
 * to another app.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3HelpWebviewActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help_webview);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Trợ Giúp");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        String  url = getIntent().getStringExtra("help_url");

        // The client must be set before loadUrl, so that links on the first page are already
        // handled by it.
        webView.setWebViewClient(new UrlOverrideClient());

        webView.loadUrl(url);

    }

    public class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true tells the WebView that this
            // navigation has been handled here.
            view.loadUrl(url);
            return true;
        }
    }
}
