/*
 * Runs a Vietlott bank-linking web flow in a WebView and turns special URLs the page navigates to
 * into native actions. onCreate reads the URL and inquireId extras, enables JavaScript and DOM
 * storage, and installs BankFlowWebViewClient. Every navigation then goes through
 * shouldOverrideUrlLoading, which either hands a payment to UIV3VietlottPaymentDetail, opens the
 * SMS or dialer app, or reloads the URL in this same WebView. The activity's paymentDone flag,
 * read by the inner client, stops any further hand-off once a payment has been sent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import androidx.appcompat.app.AlertDialog;

import app.util.PaymentHelper;
import app.common.ui.Utility;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3ConnectBankWebviewFlowActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;
    public String url, inquireId;
    /**
     * Set once the payment screen has been launched; from then on every URL falls through to the
     * plain reload branch.
     */
    public boolean paymentDone = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help_webview);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Dịch Vụ Vietlott Vinaphone");
        navigationBar.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView = findViewById(R.id.webview);
        PaymentHelper.attachDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        url = getIntent().getStringExtra("URL");
        // Carried unchanged into each VietlottDataPayment built from a payment URL.
        inquireId = getIntent().getStringExtra("inquireId");
        // The client is set before loadUrl so the first page's redirects and certificate errors
        // already go through it.
        webView.setWebViewClient(new BankFlowWebViewClient());
        webView.loadUrl(url);
    }

    public class BankFlowWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Tells the user of the certificate error; either button stops the load
            AlertDialog.Builder builder = new AlertDialog.Builder(UIV3ConnectBankWebviewFlowActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton("continue", new CancelSslClickListener(handler));
            builder.setNegativeButton("cancel", new CancelSslClickListener(handler));
            builder.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String responseString = String.valueOf(url);
                // These are plain substring tests on the whole URL, not parsed parameters. Any URL
                // containing all six words is taken as a payment request, e.g. a pay path with
                // ACCOUNT=A1&PARTNER=P&MONEY=50000&TRANS_ID=T9&INFO=x.
                if(responseString.contains("pay")&&responseString.contains("ACCOUNT")&&responseString.contains("PARTNER")&&responseString.contains("MONEY")&&responseString.contains("TRANS_ID")&&responseString.contains("INFO")&&!paymentDone){
                            String acc = Utility.getQueryParamValue(responseString, "ACCOUNT");
                            String partnerCode = Utility.getQueryParamValue(responseString, "PARTNER");
                            String amount = Utility.getQueryParamValue(responseString, "MONEY"); // giá trị payment
                            String tranId = Utility.getQueryParamValue(responseString, "TRANS_ID");
                            String inf = Utility.getQueryParamValue(responseString, "INFO");
                    VietlottDataPayment info = new VietlottDataPayment(acc, partnerCode, amount, tranId, inf, inquireId);
                            // With ACCOUNT=A1, MONEY=50000 and INFO=x this gives
                            // 111#A1#VIETLOTT#50000#x; the leading 111 matches the serviceType
                            // extra below.
                            String historyDetail = "111#"+acc+"#VIETLOTT#"+amount+"#"+inf;
                            Intent intent = new Intent(UIV3ConnectBankWebviewFlowActivity.this, UIV3VietlottPaymentDetail.class);
                            intent.putExtra("serviceType", "111");
                            intent.putExtra("paymentType", "VIETLOTT");
                            // MONEY must be a whole number within int range. Otherwise parseInt
                            // throws, the catch below reloads the URL, and no payment screen
                            // opens.
                            intent.putExtra("sumAmount", Integer.parseInt(amount));
                            intent.putExtra("historyDetail", historyDetail);
                            intent.putExtra("vietlottDataPayment",info);
                            startActivity(intent);
                    // finish only schedules the close, so setting the flag afterwards still guards
                    // any later callback into this client.
                    finish();
                    paymentDone = true;
                    return true;
                }
                else if(responseString.contains("sms:")&&responseString.contains("body=")&&!paymentDone){
                    // The number is the text between sms: and the first ? in the whole URL. For
                    // sms:123?body=hi%20there this gives 123, and the decoded body is hi there. If
                    // the first ? comes before sms:, substring throws and the catch reloads the
                    // URL.
                    String numberReversedList = responseString.substring(responseString.indexOf("sms:")+4, responseString.indexOf("?"));
                    String message = Uri.decode(responseString.substring(responseString.indexOf("?body=")+6));

                    Uri smsTo = Uri.parse("smsto:" + numberReversedList);
                    Intent callIntent = new Intent(Intent.ACTION_SENDTO, smsTo);
                    callIntent.putExtra("sms_body", message);
                    startActivity(callIntent);
                    finish();
                    return true;
                }
                else if(responseString.contains("tel:")&&!paymentDone){
                    // Everything after tel: is taken as the number and encoded again, e.g.
                    // tel:0901 opens the dialer with 0901.
                    String phoneNumber = responseString.substring(responseString.indexOf("tel:")+4);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
                    startActivity(intent);
                    finish();
                    return true;
                }
                else {
                    // Loading by hand and returning true keeps all ordinary navigation inside this
                    // WebView.
                    view.loadUrl(url);
                    return true;
                }
            }catch (Exception ex){
                view.loadUrl(url);
                return true;
            }
        }

    }
}
