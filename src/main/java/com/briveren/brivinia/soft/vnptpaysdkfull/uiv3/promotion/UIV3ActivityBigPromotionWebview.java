/*
 * Shows a promotion page in a WebView with a continue button whose page, label and action depend
 * on the PROMOTION_CODE extra. onCreate maps the code to a page address and a button label. The
 * click handler maps the same code to an action: the recharge screen, the QR scanner after a
 * camera check, the home gift step, or a sign-in prompt for signed-out users. Sign-in requests use
 * codes 100 and 101, which come back through handleAction or onActivityResult with RESULT_OK, and
 * 101 reopens home and closes this screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;
import app.text.LocalizedText;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.util.PaymentHelper;
import app.session.SessionManager;
import app.ui.dialog.TwoButtonDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UIV3ActivityBigPromotionWebview extends BaseActivity {
    public String title = "";
    /**
     * Set only by the code match in onCreate. A code that matches none of the five leaves url and
     * buttonText at their initial values.
     */
    public String url = "";
    /**
     * Read from the PROMOTION_CODE extra. equalsIgnoreCase is called on it directly, so the extra
     * must be present or onCreate throws.
     */
    public String promotionCode;
    public String buttonText = "";
    public WebView webView;

    /**
     * Container of the continue button, hidden when no button label was chosen.
     */
    public View continueLayout;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_webview_uiv3);

        promotionCode = getIntent().getStringExtra("PROMOTION_CODE");

        title = "Khuyến mãi";

        // The fixed title is passed through LocalizedText before it is shown.
        title = LocalizedText.localize(title);

        UIV3NavigationBar navigationBar = findViewById(R.id.nbTitle);
        navigationBar.setTittle(title);
        navigationBar.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = findViewById(R.id.webkit);
        // Uses the PaymentHelper chrome client and turns on DOM storage and JavaScript for the
        // page's scripts. The default WebViewClient keeps link navigation inside this WebView.
        PaymentHelper.attachDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());

        continueLayout = findViewById(R.id.llContinue);

        UIV3Button continueButton = findViewById(R.id.bthContinue);

        continueButton.setEnabledState(true, true);

        // Case-insensitive match against five fixed codes, where both top-up codes share one
        // label. The click handler repeats the same chain, so a new promotion must be added in
        // both places.
        if (promotionCode.equalsIgnoreCase("CTKM_TOPUP50_16062020")) {
            url = "https://wallet.example/bill/help/promotion_topup50_16062020#banner";
            buttonText = "Nạp Tiền Ngay";
        } else if (promotionCode.equalsIgnoreCase("CTKM_TOPUP10_06062020")) {
            url = "https://wallet.example/bill/help/promotion_topup10_06062020#banner";
            buttonText = "Nạp Tiền Ngay";
        } else if (promotionCode.equalsIgnoreCase("CTKM_GAME_SUPERV_06062020")) {
            url = "https://wallet.example/bill/help/promotion_superv_13042020#banner";
            buttonText = "Tham Gia Ngay";
        } else if (promotionCode.equalsIgnoreCase("CTKM_HOADONVNPT_042020")) {
            url = "https://wallet.example/bill/help/promotion_trasau_08042020#banner";
            buttonText = "Xem Quà Tặng";
        } else if (promotionCode.equalsIgnoreCase("CTKM_QR_06062020")) {
            url = "https://wallet.example/bill/help/promotion_quetqr_06062020#banner";
            buttonText = "Quét QR";
        }

        continueButton.setText(buttonText);

        if (!TextUtils.isEmpty(buttonText)) {
            continueLayout.setVisibility(View.VISIBLE);
        } else {
            continueLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.bthContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null unless a branch can start a screen directly, and a null intent starts
                // nothing. The game and gift branches instead show a dialog or start their own
                // intent.
                Intent i = null;

                if (promotionCode.equalsIgnoreCase("CTKM_TOPUP50_16062020")) {
                    i = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3RechargeActivity.class);
                } else if (promotionCode.equalsIgnoreCase("CTKM_TOPUP10_06062020")) {
                    i = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3RechargeActivity.class);
                } else if (promotionCode.equalsIgnoreCase("CTKM_GAME_SUPERV_06062020")) {
                    // Only signed-out users get a dialog here. A signed-in user tapping this
                    // promotion starts nothing, because i stays null.
                    if (!SessionManager.getInstance(UIV3ActivityBigPromotionWebview.this).isLoggedIn()) {
                        TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityBigPromotionWebview.this);
                        dialog.withTitle(getString(R.string.phone_ban_dialog_title));
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        // The right button gets a localized label and an empty listener wrapped in
                        // PositiveClickListener, while the left button carries the sign-in
                        // request.
                        dialog.rightButton.setText(LocalizedText.localize("Bỏ qua"));
                        dialog.setMessage(getString(R.string.bus_exceed_choose_accept));

                        View.OnClickListener btnLeft = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        };

                        dialog.rightButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, btnLeft));

                        View.OnClickListener btnRight = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 100: after sign-in, handleAction and
                                // onActivityResult take no further action for this code.
                                requireLogin(100, false);
                            }
                        };
                        dialog.leftButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, btnRight));
                        dialog.showDialog();
                    }
                } else if (promotionCode.equalsIgnoreCase("CTKM_HOADONVNPT_042020")) {

                    if (!SessionManager.getInstance(UIV3ActivityBigPromotionWebview.this).isLoggedIn()) {
                        TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityBigPromotionWebview.this);
                        dialog.withTitle(getString(R.string.phone_ban_dialog_title));
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        dialog.rightButton.setText(LocalizedText.localize("Bỏ qua"));
                        dialog.setMessage(getString(R.string.bus_exceed_choose_accept));

                        View.OnClickListener btnLeft = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        };

                        dialog.rightButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, btnLeft));

                        View.OnClickListener btnRight = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 101 returns through handleAction or
                                // onActivityResult, which open home and finish this screen.
                                requireLogin(101, false);
                            }
                        };
                        dialog.leftButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, btnRight));
                        dialog.showDialog();
                    } else {
                        // Signed-in users go straight to home, with extras asking it to open the
                        // gift step.
                        Intent intent = new Intent(getApplicationContext(),
                                ActivityHome.class);
                        intent.putExtra("FROM_PROMOTIONS", true);
                        intent.putExtra("STEP_CODE", "QUATANG");
                        intent.putExtra("NEED_OPEN_GIFT", true);
                        startActivity(intent);
                    }
                } else if (promotionCode.equalsIgnoreCase("CTKM_QR_06062020")) {
                    // With camera permission the scanner opens. Without it, the permission is
                    // requested with code 1 and nothing else happens on this tap.
                    if (ContextCompat.checkSelfPermission(UIV3ActivityBigPromotionWebview.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        i = new Intent(UIV3ActivityBigPromotionWebview.this, UIV3QRScanningHome.class);
                    } else {
                        ActivityCompat.requestPermissions(UIV3ActivityBigPromotionWebview.this,
                                new String[]{Manifest.permission.CAMERA}, 1);
                    }
                }

                if (i != null) {
                    startActivity(i);
                }
            }
        });

        // App cache off and LOAD_NO_CACHE, so the page is fetched fresh on each visit. Both are
        // set before loadUrl so the first load follows them.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(url);
    }

    /**
     * Called with the code passed to requireLogin: 100 does nothing, 101 replaces this screen with
     * home, and 102 opens the QR scanner without finishing.
     */
    @Override
    public void handleAction(int requestCode) {
        switch (requestCode) {
            case 100: {

                break;
            }
            case 101: {
                AppUtils.openHomeActivity(this);
                finish();
                break;
            }
            case 102: {
                Intent i = new Intent(this, UIV3QRScanningHome.class);
                startActivity(i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on RESULT_OK, handling the same codes exactly as handleAction does.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {

                    break;
                }
                case 101: {
                    AppUtils.openHomeActivity(this);
                    finish();
                    break;
                }
                case 102: {
                    Intent i = new Intent(this, UIV3QRScanningHome.class);
                    startActivity(i);
                }
            }
        }
    }
}
