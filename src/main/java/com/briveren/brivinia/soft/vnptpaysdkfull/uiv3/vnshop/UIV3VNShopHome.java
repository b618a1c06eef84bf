package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnshop;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.FenbeNoApiClient;
import app.lanritia.listeners.OrderEmptyListener;
import app.lanritia.listeners.OrderErrorListener;
import app.lanritia.listeners.ShopUrlEmptyListener;
import app.lanritia.listeners.ShopUrlErrorListener;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UIV3VNShopHome extends BaseActivity {


    public WebView webView;
    public LoadingDialog loadingDialog;

    public SessionManager userSession;
    public UIV3NavigationBar navigationBar;

    private String shopHost;

    /**
     * Matches on host only, ignoring case and ignoring scheme, port and path. It returns false
     * until ShopUrlTask has stored shopHost, so order links clicked before then load as ordinary
     * pages.
     */
    private boolean isShopUrl(String url) {
        if (shopHost == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(shopHost);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Dark status bar icons.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_uiv3_vn_shop_home);

        userSession = SessionManager.getInstance(UIV3VNShopHome.this);

        loadingDialog = new LoadingDialog(UIV3VNShopHome.this);
        webView = findViewById(R.id.webview);
        PaymentHelper.attachDefaultChromeClient(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        int flag = WebView.SCROLLBARS_OUTSIDE_OVERLAY;
        webView.setScrollBarStyle(flag);
        webView.setWebViewClient(new ShopWebViewClient());
        navigationBar=(UIV3NavigationBar)findViewById(R.id.navigation);
        navigationBar.setTittle("Mua hàng VNSHOP");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The shop URL is not known yet. The WebView stays blank until ShopUrlTask loads the URL
        // returned by the server.
        new ShopUrlTask().execute();
    }


    /**
     * Order links from the shop are turned into native payment; all other navigation goes to the
     * default handling. The page load callbacks share loadingDialog with the background tasks, so
     * a page finishing can hide it while a task is still running.
     */
    public class ShopWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.i("MyLog","Click on any interlink on webview that time you got url :-" +url);

            // An order link opens the payment flow instead of navigating.
            if (url.contains("?orderid") && isShopUrl(url)){
                // Takes the value of the orderid query parameter. For example,
                // ".../cart?orderid=42" gives "42". Returning true keeps the WebView from loading
                // the link; a link with no order id value loads as an ordinary page.
                String vnshopOrderId = Uri.parse(url).getQueryParameter("orderid");
                if (vnshopOrderId != null && !vnshopOrderId.isEmpty()) {
                    new OrderInquireTask(vnshopOrderId).execute();
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("MyLog","Your current url when webpage loading.." +url);
            loadingDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("MyLog","Your current url when webpage loading.. finish" +url);
            loadingDialog.hide();

            super.onPageFinished(view, url);
        }
    }


    /**
     * Asks the server for the shop URL using the session phone and name. A null or empty reply
     * shows the dialog with ShopUrlEmptyListener. A reply that cannot be used shows the dialog
     * with ShopUrlErrorListener.
     */
    public class ShopUrlTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            String data = "";

            JSONObject json = new JSONObject();
            // If a put fails, the request is still sent with whatever fields were added.
            try {
                json.put("phone", userSession.getPhone());
                json.put("name", userSession.getUsername());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            data = FenbeNoApiClient.inquireBill(json.toString(), "VNSHOP", "235", "GET_URL_VNSHOP");

            return data;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            loadingDialog.hide();

            OneButtonDialog alertDialogView;

            boolean is_error = false;
            if (s == null || "".equalsIgnoreCase(s)) {
                is_error = true;
            }
            if (is_error) {
                alertDialogView = new OneButtonDialog(UIV3VNShopHome.this);
                alertDialogView.setTitle("Thông Báo");
                alertDialogView.setMessage(getString(R.string.text_alert_system_error));
                alertDialogView.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alertDialogView.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialogView, new ShopUrlEmptyListener()));
                alertDialogView.show();
            } else {
                try {
                    InquirePartnerElectricResponse inquirePartnerElectricResponse =
                            new Gson().fromJson(s, InquirePartnerElectricResponse.class);
                    String shopUrl = inquirePartnerElectricResponse.getOptions();
                    // The host is stored before loading, so links on the very first page already
                    // count as shop links.
                    shopHost = Uri.parse(shopUrl).getHost();
                    webView.loadUrl(shopUrl);

                    return;
                } catch (Exception e) {
                    alertDialogView = new OneButtonDialog(UIV3VNShopHome.this);
                    alertDialogView.setTitle("Thông Báo");
                    alertDialogView.setMessage(getString(R.string.text_alert_system_error));
                    alertDialogView.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alertDialogView.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alertDialogView, new ShopUrlErrorListener()));
                    alertDialogView.show();
                }

                return;
            }
        }
    }


    /**
     * Looks up one shop order by id and opens payment for it. The order id is sent as the raw
     * request body, not wrapped in JSON like the shop URL request.
     */
    public class OrderInquireTask extends AsyncTask<String, Integer, String> {

        public String orderId;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();

        }

        @Override
        public String doInBackground(String... strings) {
            String data = "";

            data = FenbeNoApiClient.inquireBill(orderId, "VNSHOP", "235", "INQUIRE");

            return data;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            loadingDialog.hide();

            OneButtonDialog alertDialogView;

            boolean is_error = false;
            if (s == null || "".equalsIgnoreCase(s)) {
                is_error = true;
            }
            if (is_error) {
                alertDialogView = new OneButtonDialog(UIV3VNShopHome.this);
                alertDialogView.setTitle("Thông Báo");
                alertDialogView.setMessage(getString(R.string.text_alert_system_error));
                alertDialogView.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                alertDialogView.positiveButton.setOnClickListener(
                        new OneButtonDialog.PositiveClickListener(alertDialogView,
                                new OrderEmptyListener()));
                alertDialogView.show();
            } else {
                try {
                    InquirePartnerElectricResponse inquirePartnerElectricResponse =
                            new Gson().fromJson(s, InquirePartnerElectricResponse.class);

                    // For orderId "42" this gives "235#42#VNSHOP#@fee@".
                    String historyDetail = "235" + "#" + orderId + "#" + "VNSHOP" + "#@fee@";

                    // When the service channel is enabled, method selection is skipped and the
                    // detail screen opens with the wallet preselected and channelId 1. Otherwise
                    // the user picks a method first. Both paths use the same extra keys for shared
                    // values.
                    if (Utility.isServiceChannelEnabled(UIV3VNShopHome.this)) {
                        Intent intent = new Intent(UIV3VNShopHome.this, ActivityPaymentDetail.class);
                        Bundle bundle = new Bundle();
                        // A bill amount that is missing, not numeric or outside the int range
                        // throws here. The catch below then shows the error dialog with
                        // OrderErrorListener.
                        bundle.putInt("sumAmount", Integer.parseInt(inquirePartnerElectricResponse.getBillAmount()));
                        bundle.putString("serviceType", "235");
                        bundle.putString("billingInquireResponse", inquirePartnerElectricResponse.getInquireId());
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        bundle.putString("orderid", orderId);
                        bundle.putString("historyDetail", historyDetail);
                        bundle.putString("paymentType", "VNSHOP");
                        bundle.putString("bankName", "Tài khoản ví điện tử");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(UIV3VNShopHome.this, ActivityPaymentMethodSelection.class);
                        intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerElectricResponse.getBillAmount()));
                        intent.putExtra("serviceType", "235");
                        intent.putExtra("billingInquireResponse", inquirePartnerElectricResponse.getInquireId());
                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("historyDetail", historyDetail);
                        intent.putExtra("paymentType", "VNSHOP");
                        startActivity(intent);
                    }
                    return;
                } catch (Exception e) {
                    alertDialogView = new OneButtonDialog(UIV3VNShopHome.this);
                    alertDialogView.setTitle("Thông Báo");
                    alertDialogView.setMessage(getString(R.string.text_alert_system_error));
                    alertDialogView.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alertDialogView.positiveButton.setOnClickListener(
                            new OneButtonDialog.PositiveClickListener(alertDialogView,
                                    new OrderErrorListener()));
                    alertDialogView.show();
                }

                return;
            }
        }

        public OrderInquireTask(String orderId) {
            this.orderId = orderId;
        }
    }
}
