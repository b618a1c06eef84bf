/*
 * Shows a train ticket document or a fixed help page inside a WebView. onCreate reads the 'URL'
 * and 'IS_PDF' extras. In PDF mode the ticket address is wrapped in the Google Docs embedded
 * viewer; otherwise the help address replaces it and the title changes. Back presses step back
 * through the WebView history before leaving the screen. In help mode, tel: links open the phone
 * dialer.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

public class BookingTrainActivityDetailTickets extends BaseActivity {

    public WebView webView;
    public boolean isPdf;
    public String url;

    @Override
    public void onBackPressed() {
        // webView is assigned in onCreate, so a back press first walks back through the page
        // history. The screen closes only when no earlier page remains.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_booking_train_detail);


        this.url = this.getIntent().getExtras().getString("URL");
        // If IS_PDF is missing it counts as true, so the PDF viewer is the default.
        this.isPdf = this.getIntent().getBooleanExtra("IS_PDF", true);
        TextView label_title = (TextView) this.findViewById(R.id.tvTitle);
        String url_dec;
        if (isPdf) {
            url_dec = PaymentHelper.newBuilderFrom("https://docs.google.com/gview?embedded=true&url=").append(Uri.encode(url)).toString();
        } else {
            // In help mode the address from the extra is overwritten and never loaded.
            url = "https://payments.example/bill/help/mua_ve_tau";
            url_dec = url;
            label_title.setText("Hướng dẫn - hỗ trợ");
        }


        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.webView = findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(this.webView);
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true tells the WebView that the app handled the link. super returns
                // false, so every other link, and every link in PDF mode, loads inside the
                // WebView.
                if (!isPdf) {
                    if (request.getUrl() != null && request.getUrl().toString().startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }

            }
        });
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // File URLs may not read other file URLs or any other origin, while JavaScript and DOM
        // storage stay enabled for the loaded pages.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.loadUrl(url_dec);
    }


}
