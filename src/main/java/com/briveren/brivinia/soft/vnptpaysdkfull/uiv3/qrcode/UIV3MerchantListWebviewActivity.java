/*
 * Shows a web page whose URL and title come from the "URL" and "TITLE" intent extras. The title
 * appears both in the navigation bar, after LocalizedText.formatTitle, and in a plain title view.
 * Two back controls both route to onBackPressed. Link handling is taken over by
 * MerchantWebViewClient, which keeps navigation inside this WebView and ignores one kind of link.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;

public class UIV3MerchantListWebviewActivity extends BaseActivity {
    public WebView webView;
    public String url;
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.merchant_webview_activity);
        url = getIntent().getStringExtra("URL");
        // Overwrites the empty default with the extra, so title is null when "TITLE" is missing.
        title = getIntent().getStringExtra("TITLE");

        UIV3NavigationBar uiv3NavigationBar = findViewById(R.id.nbTitle);
        uiv3NavigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle(LocalizedText.formatTitle(title));

        ImageView back = (ImageView) findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        webView = (WebView) findViewById(R.id.webkit);
        webView.setWebChromeClient(new WebChromeClient());
        // JavaScript and DOM storage are enabled so the merchant page can run its scripts and use
        // local storage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        MerchantWebViewClient merchantWebViewClient = new MerchantWebViewClient();
        // Installing the custom client stops link taps from being handed to an outside browser.
        webView.setWebViewClient(merchantWebViewClient);
        webView.loadUrl(url);

    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    /**
     * Decides every navigation itself. Returning true in both branches means WebView never
     * performs the load on its own.
     */
    public class MerchantWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String pattern = "wallet_bank/wallet_bank_list";
            Log.d("TINEDD", "url: " + url + " indexof: " + url.indexOf(pattern));
            int i = url.indexOf(pattern);
            // A URL that contains the pattern anywhere is swallowed, so that page is never loaded.
            if (i >= 0) {
                return true;
            }
            // Any other URL is loaded in the same WebView, keeping the user inside this screen.
            view.loadUrl(url);
            return true;
        }
    }


}
