/*
 * Loads a booking page for the bill code in the intent extra BILLCODE into a WebView with
 * JavaScript and DOM storage enabled, and makes the back image behave like a back press.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class DallenorActivityDetail extends BaseActivity {

    public WebView webView;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_show_dallenor_bill_detail);
        // getExtras() must be non-null; the BILLCODE value is joined to the fixed booking address
        // by PaymentHelper.concatTwo.
        url = PaymentHelper.concatTwo("https://booking.example/viewBooking?id=", getIntent().getExtras().getString("BILLCODE"));
        ImageView iv = findViewById(R.id.ivBack);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(url);
    }
}
