/*
 * Shows a promotion page in a WebView and offers one continue button that leads to the next
 * screen. The page address is the promotion's description when a "promotion" extra is present,
 * otherwise the "URL" extra. The "ACTION" extra picks where the button goes. Empty means the
 * code-entry screen, whose OK result is passed back up. TOPUP, VNTRIP and DALLENOR open their
 * screens and close this one. The button's visibility in onCreate and the click handler both
 * branch on ACTION and promotion, so a change to one branch must be mirrored in the other.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import app.util.PaymentHelper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;


import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PromotionActivityWebview extends BaseActivity {
    public WebView webviewPromotion;
    public String url;
    public String name = "";
    /**
     * Not read by any code in this activity.
     */
    DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * The "promotions" extra, only forwarded to the code-entry screen.
     */
    public ArrayList<VoucherConfigDetail> list;
    public VoucherConfigDetail promotion;
    /**
     * Empty or null means no action. onCreate sets it before the click listener can read it.
     */
    public String ACTION = "";

    public View containerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used without a null check, so the starting intent must carry extras or
        // onCreate throws here.
        list = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        promotion = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        setContentView(R.layout.promotion_activity_webview);
        // This local shadows the url field. The field is set on the next assignment and is what
        // gets loaded.
        String url = getIntent().getExtras().getString("URL");
        ACTION = getIntent().getExtras().getString("ACTION");
        String BUTTON_TITLE = getIntent().getExtras().getString("BUTTON_TITLE");
        String TITLE = getIntent().getExtras().getString("TITLE");

        // A promotion takes priority: its description is used as the address and the "URL" extra
        // is ignored.
        this.url = promotion != null ? promotion.getDescription() : url;
        name = "Khuyến mãi";
        // An empty or missing TITLE keeps the default title.
        if (!TextUtils.isEmpty(TITLE)) {
            name = TITLE;
        }


        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.tvTitle)).setText(name);
        webviewPromotion = (WebView) findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webviewPromotion);
        webviewPromotion.getSettings().setDomStorageEnabled(true);
        webviewPromotion.getSettings().setJavaScriptEnabled(true);
        webviewPromotion.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webviewPromotion.setWebViewClient(new PromotionWebViewClient());

        containerView = findViewById(R.id.llContinue);
        Button btn = (Button) findViewById(R.id.bthContinue);
        // With no action, the button shows only when a promotion was passed. Its label is then
        // always the fixed join text, replacing any BUTTON_TITLE extra.
        if (TextUtils.isEmpty(ACTION)){
            if (promotion != null) {
                containerView.setVisibility(View.VISIBLE);
                BUTTON_TITLE = "Tham gia";
            } else {
                containerView.setVisibility(View.GONE);
            }
            btn.setText(BUTTON_TITLE);
        } else {
            // With an action but no title, a label is filled in only for TOPUP, VNTRIP and DALLENOR,
            // in any case. Any other action leaves the title empty, which hides the button below.
            if(TextUtils.isEmpty(BUTTON_TITLE))
            {
                // For example, ACTION "topup" with no BUTTON_TITLE matches here ignoring case and
                // gets the top-up label.
                if(ACTION.equalsIgnoreCase("TOPUP"))
                {
                    BUTTON_TITLE= "Nạp tiền di động";
                }else if(ACTION.equalsIgnoreCase("VNTRIP"))
                {
                    BUTTON_TITLE= "Đặt phòng ngay";
                }
                else if(ACTION.toUpperCase().equalsIgnoreCase("DALLENOR"))
                {
                    BUTTON_TITLE= "Mua vé máy bay";
                }
            }
            btn.setText(BUTTON_TITLE);
            // The check covers null, which arises when there is no extra and the action is not one
            // of the three handled ones.
            if (BUTTON_TITLE == null || BUTTON_TITLE.equals("")) {
                containerView.setVisibility(View.GONE);
            } else {
                containerView.setVisibility(View.VISIBLE);
            }
        }

        findViewById(R.id.bthContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the visibility rules above. With no action and no promotion the
                // button was hidden, and a click does nothing.
                if (TextUtils.isEmpty(ACTION)){
                    if (promotion != null) {
                        Intent intent = new Intent(PromotionActivityWebview.this, UIV3ActivityEnterCode.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("promotions", list);
                        if (promotion != null)
                            bundle.putSerializable("promotion", promotion);
                        intent.putExtras(bundle);
                        // Request code 100 is the one onActivityResult checks for to pass success
                        // back.
                        startActivityForResult(intent,100);
                    }
                }else {
                    // Stays null for an action not handled below, so the click does nothing.
                    Intent intent = null;
                    if (ACTION.equalsIgnoreCase("TOPUP")) {
                        intent = new Intent(PromotionActivityWebview.this, UIV3TopupActivity.class);
                    } else if (ACTION.equalsIgnoreCase("VNTRIP")) {
                        intent = new Intent(PromotionActivityWebview.this, VnTripActivity.class);
                    }else if(ACTION.toUpperCase().equalsIgnoreCase("DALLENOR"))
                    {

                        try {

                            ConfigServiceResponse serviceConfigs = new ConfigServiceResponse();
                            DallenorInstance dallenorInstance;

                            Gson parser = new Gson();
                            SharedPreferences spConfigService;
                            // DALLENOR builds its intent from the cached "configService" entry in
                            // "SDK_VnptWallet". If the entry is missing or any step throws, intent
                            // stays null and the click does nothing.
                            spConfigService = PromotionActivityWebview.this.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = spConfigService.edit();
                            String response = spConfigService.getString("configService", null);
                            // Gson returns null for a null string, so a missing cache entry falls
                            // through the null check below.
                            serviceConfigs = parser.fromJson(response, ConfigServiceResponse.class);

                            if (serviceConfigs != null && serviceConfigs.getListServiceGroup() != null &&  serviceConfigs.getListServiceGroup().size() >0) {
                                for (ServiceGroup serviceGroup : serviceConfigs.getListServiceGroup()) {
                                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                        // Groups are not left early, so a later group with an
                                        // DALLENOR config overwrites the intent and the last one
                                        // wins.
                                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                            // A service with a null code throws here. The outer
                                            // catch ends the whole search, but any intent built
                                            // from an earlier group is kept.
                                            if(serviceConfig.getServiceCode().equalsIgnoreCase("DALLENOR"))
                                            {
                                                try {
                                                    if (serviceConfig.getConfig() != null) {
                                                        String configDallenor = serviceConfig.getConfig();
                                                        dallenorInstance = new DallenorInstance();
                                                        // The new instance on the line above is replaced at
                                                        // once by the parsed one.
                                                        dallenorInstance = new Gson().fromJson(configDallenor, DallenorInstance.class);
                                                        intent = new Intent(PromotionActivityWebview.this, DallenorActivity.class);
                                                        try {
                                                            // If reading the url fails, the intent is still
                                                            // kept, so DallenorActivity opens without a "URL"
                                                            // extra.
                                                            intent.putExtra("URL", dallenorInstance.url);
                                                        }
                                                        catch (Exception error) {

                                                        }
                                                    }
                                                }
                                                catch (Exception error) {

                                                }
                                                // only the first matching service of each group is considered
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        catch (Exception error)
                        {

                        }
                    }

                    // Here this screen is replaced instead of waiting for a result, so its caller
                    // gets no result from it.
                    if (intent != null)
                    {
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // Loaded last, after JavaScript, DOM storage and the client are set, so the first page
        // gets those settings.
        webviewPromotion.loadUrl(this.url);
    }


    /**
     * Inner class so it can build its dialog on the enclosing activity.
     */
    public class PromotionWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // The base WebViewClient implementation cancels the load. The dialog only tells the
            // user, and its one button cancels as well.
            super.onReceivedSslError(webView, handler, error);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PromotionActivityWebview.this, R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", new SslCancelListener(handler));
            builder.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String check = "wallet_bank/wallet_bank_list";
            // In every case the method returns true, so the WebView never follows a link itself.
            // When the helper returns zero or more, the link is dropped; otherwise it is loaded
            // again into this same view.
            if(PaymentHelper.logIndexOf(url, "wallet_bank/wallet_bank_list", PaymentHelper.concat("url: ", url, " indexof: "), "TINEDD", check) >= 0)
            {
                return true;
            }
            else
            {
                view.loadUrl(url);
                return true;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a success from the code-entry screen closes this screen, reporting OK with an empty
        // intent. Other results leave the page open.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Intent i = new Intent();
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }
}
