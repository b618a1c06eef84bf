/*
 * Shows a help page inside the app: a navigation bar whose back button finishes the activity, and
 * a WebView that loads one fixed address when the activity is created. Links tapped in that page
 * go through WebViewUrlClient, so they keep loading in the same WebView.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3LevelWebviewActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help_webview);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Chi Tiết Hạn Mức");
        navigationBar.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewUrlClient());
        webView.loadUrl("https://wallet.example/bill/help/bieuphi");
    }

    public class WebViewUrlClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of letting the system pick another app to open it.
            view.loadUrl(url);
            return true;
        }
    }
}
