/*
 * Hosts a WebView that shows a bank-link, cash-in, fee or information page, then decides what
 * happens when the user leaves it. onCreate reads the action, target URL, payment flag and bank
 * data from the intent (or builds the URL from the intent data or extras), sets a header, picks a
 * WebViewClient by host and posts the first load. The listener-style BankWebViewClient reports
 * each navigation to onUrlLoading, which records currentUrl and may open the account list,
 * redirect, or go back. onBackPressed reads currentUrl, action and the static gift-card cache in
 * ApiConstants; a cache miss is filled through WalletBankController, whose onSuccess/onError
 * callbacks come back here and end by showing a promotion dialog or closing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.util.PaymentHelper;
import app.payment.bank.BankWebViewClient;
import app.payment.bank.SslCancelListener;
import app.controller.BaseController;
import app.controller.WalletBankController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.common.ui.NetworkUtils;
import wallet.api.WalletApi;
import app.config.ApiConstants;
import app.session.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WebviewBankActivity extends BaseActivity implements BankWebViewClient.UrlLoadListener, BaseController.ResponseListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * Shared error dialog, created at the end of onCreate; WalletUserTask sets its message and
     * shows it, so that task needs onCreate to have finished.
     */
    public MessageDialog alertDialog;
    public SessionManager session;
    public WebView webView;
    public ImageView backButton, exitButton;
    /**
     * url is the page to load and may be replaced later by the bridge's redirect; action is null
     * when the screen is opened from a link or a shop extra.
     */
    public String url, action = "";
    /**
     * Last URL reported by onUrlLoading; it stays empty until the first report, and onBackPressed
     * treats empty as "close now".
     */
    public String currentUrl = "";
    /**
     * Substrings of order-completion pages: a current URL containing any of them hides the back
     * button and makes back close the screen.
     */
    public String dealTodayCompleteUrl = "partner.dealtoday.vn/fenbeno/order-complete";
    public String ticketGoCompleteUrl = "ticketgo.vn/vnpt/order-complete";
    public String ticketGoOrderCompleteUrl = "ticketgo.vn/order/order_complete";
    public WalletBankController paymentPresenter;
    public WalletBankCustom bankCustom;
    /**
     * Stays true until JsHtmlBridge has redirected once, so the page-finished script run after the
     * redirected page loads does nothing more.
     */
    public boolean vietcombankRedirectPending = true;
    /**
     * When true, back returns RESULT_OK carrying this flag, and the account list is opened for a
     * result instead of replacing the task.
     */
    public boolean processingPayment = false;
    /**
     * Counts promotion dialogs shown; the connect-bank branch of onBackPressed only runs while it
     * is zero, so the dialog appears once per screen instance.
     */
    public int promotionShown = 0;

    /**
     * Back handling is split by whether the WebView has history, but both halves check the same
     * cases: payment in progress, the two internet-banking hosts, first exit after connecting a
     * bank, and completion pages. Branches that return keep the screen open because a task, dialog
     * or network callback decides what comes next; the rest fall through to the finish at the end.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()){
            // The result is set here and the method falls through to finish, so the caller sees
            // processingPayment in the returned intent.
            if(processingPayment){
                Intent returnIntent = new Intent();
                returnIntent.putExtra("processingPayment", processingPayment);
                setResult(RESULT_OK,returnIntent);
            } else {
                // Both the current and the starting URL are checked, so this matches even before
                // any navigation has been reported.
                if(currentUrl.indexOf("ebanking.eximbank.com.vn") >= 0 ||
                        currentUrl.indexOf("ebank.tpb.vn") >= 0 ||
                        url.indexOf("ebanking.eximbank.com.vn") >= 0 ||
                        url.indexOf("ebank.tpb.vn") >= 0 ) {
                    // For cash-in the balance task refreshes the session and calls finish itself
                    // when done, so returning here keeps the screen until then.
                    if(action != null && action.equalsIgnoreCase("CASHIN")) {
                        WalletBalanceTask   walletBalanceTask = new WalletBalanceTask(session.getPhone());
                        walletBalanceTask.execute(new String[0]);
                        return;
                    } else {
                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK,returnIntent);
                    }
                }else if(action != null && action.equalsIgnoreCase("CONNECTBANK") && promotionShown == 0) {
                    //update user
                    if (session.getVerifyIdNumber() != 1) {
                        WalletUserTask walletUserTask = new WalletUserTask(session.getPhone());
                        walletUserTask.execute(new String[0]);
                    }
                    // get list gift code
                    String phone = session.getPhone();
                    // No cached gift cards: the controller's listener is pointed at this activity
                    // so onSuccess or onError receive the reply, and both end by closing or
                    // showing the dialog.
                    if(ApiConstants.giftCards == null){
                        paymentPresenter = new WalletBankController(WebviewBankActivity.this);
                        paymentPresenter.listener = this;
                        if(NetworkUtils.isNetworkConnected(WebviewBankActivity.this)
                                && ApiConstants.giftCards == null){
                            showProgressDialog(true);
                            paymentPresenter.queryPhoneNumber(phone, Endpoint.getListGiftCard);
                        } else {
                            // Offline: a local message dialog is shown and the return below keeps
                            // the screen open so the user can try again.
                            MessageDialog alertDialog = new MessageDialog(WebviewBankActivity.this);

                            alertDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                            alertDialog.setMessage(getResources().getString(R.string.str_network));

                            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new NetworkDialogAction()));
                            alertDialog.setButtonText(getResources().getString(R.string.dialog_ok_button));

                            alertDialog.show();
                        }
                        return;
                    } else if(ApiConstants.giftCards != null && ApiConstants.giftCards.size() == 2){
                        // the dialog is shown only when every gift card has status 0
                        boolean open = true;
                        for(int i = 0; i < ApiConstants.giftCards.size(); i++){
                            if(ApiConstants.giftCards.get(i).getStatus() != 0) {
                                open = false;
                                break;
                            }
                        }
                        if(open) {
                            promotionShown ++;
                            // Promotion dialog: the cancel button opens the promotion list, the
                            // confirm button opens cash-in; the session is marked as first-time
                            // connected and the return leaves this screen under the dialog.
                            ConfirmDialog confirmDialog = new ConfirmDialog(WebviewBankActivity.this);

                            confirmDialog.setIcon(getResources().getDrawable(R.drawable.promotion));
                            confirmDialog.setTitle(getResources().getString(R.string.gift_code_congratulation_title));
                            confirmDialog.setMessage("gift code congratulation");

                            if (confirmDialog.cancelButton != null)
                                confirmDialog.cancelButton.setText("Chi tiết");

                            if (confirmDialog.confirmButton != null) {
                                confirmDialog.confirmButton.setText("Nạp tiền");
                                confirmDialog.confirmButton.setVisibility(View.VISIBLE);
                            }
                            ActionCallback actionPromotion = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(WebviewBankActivity.this, PromotionActivity.class);
                                    startActivity(intent); //open Promotion List Activity
                                }
                            };
                            confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, actionPromotion));

                            ActionCallback actionCashIn = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    //open Cashin Activity
                                    Intent intent = new Intent(WebviewBankActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            };
                            confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, actionCashIn));
                            confirmDialog.show();
                            session.setFirstTimeConnect(true);
                            return;
                        }
                    }
                } else if (currentUrl.indexOf(dealTodayCompleteUrl) >= 0 || currentUrl.indexOf(ticketGoCompleteUrl) >= 0 || currentUrl.indexOf(ticketGoOrderCompleteUrl) >= 0 || currentUrl.equalsIgnoreCase("")) {
                    finish();
                    return;
                } else {
                    // Any other page steps back in the WebView history instead of leaving.
                    webView.goBack();
                    return;
                }
            }

        } else {
            // No history to go back to: same checks as above, but the bank-host case without
            // cash-in sets no result here, so whatever was set earlier, such as RESULT_CANCELED
            // from the back button, is returned by the finish below.
            if(processingPayment){
                Intent returnIntent = new Intent();
                returnIntent.putExtra("processingPayment", processingPayment);
                setResult(RESULT_OK,returnIntent);
            } else{
                if(currentUrl.indexOf("ebanking.eximbank.com.vn") >= 0 ||
                        currentUrl.indexOf("ebank.tpb.vn") >= 0 ||
                        url.indexOf("ebanking.eximbank.com.vn") >= 0 ||
                        url.indexOf("ebank.tpb.vn") >= 0 ){
                    if(action != null && action.equalsIgnoreCase("CASHIN")) {
                        WalletBalanceTask   walletBalanceTask = new WalletBalanceTask(session.getPhone());
                        walletBalanceTask.execute(new String[0]);
                        return;
                    }
                } else if(action != null && action.equalsIgnoreCase("CONNECTBANK") && promotionShown == 0) {
                    //update user
                    if (session.getVerifyIdNumber() != 1) {
                        WalletUserTask walletUserTask = new WalletUserTask(session.getPhone());
                        walletUserTask.execute(new String[0]);
                    }
                    String phone = session.getPhone();
                    // Same cache-miss path as in the history branch: fetch the list through the
                    // controller when online, else show the offline message; both keep the screen
                    // open.
                    if(ApiConstants.giftCards == null){
                        paymentPresenter = new WalletBankController(WebviewBankActivity.this);
                        paymentPresenter.listener = this;
                        if(NetworkUtils.isNetworkConnected(WebviewBankActivity.this)
                                && ApiConstants.giftCards == null){
                            showProgressDialog(true);
                            paymentPresenter.queryPhoneNumber(phone, Endpoint.getListGiftCard);
                        } else {
                            MessageDialog alertDialog = new MessageDialog(WebviewBankActivity.this);

                            alertDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                            alertDialog.setMessage(getResources().getString(R.string.str_network));

                            alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new BankDialogAction()));
                            alertDialog.setButtonText(getResources().getString(R.string.dialog_ok_button));

                            alertDialog.show();
                        }
                        return;
                    } else if(ApiConstants.giftCards != null && ApiConstants.giftCards.size() == 2){
                        // the dialog is shown only when every gift card has status 0
                        boolean open = true;
                        for(int i = 0; i < ApiConstants.giftCards.size(); i++){
                            if(ApiConstants.giftCards.get(i).getStatus() != 0) {
                                open = false;
                                break;
                            }
                        }
                        if(open) {
                            promotionShown ++;
                            ConfirmDialog confirmDialog = new ConfirmDialog(WebviewBankActivity.this);

                            confirmDialog.setIcon(getResources().getDrawable(R.drawable.promotion));
                            confirmDialog.setTitle(getResources().getString(R.string.gift_code_congratulation_title));
                            confirmDialog.setMessage("gift code congratulation");

                            if (confirmDialog.cancelButton != null)
                                confirmDialog.cancelButton.setText("Chi tiết");

                            if (confirmDialog.confirmButton != null) {
                                confirmDialog.confirmButton.setText("Nạp tiền");
                                confirmDialog.confirmButton.setVisibility(View.VISIBLE);
                            }
                            ActionCallback actionPromotion = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(WebviewBankActivity.this, PromotionActivity.class);
                                    startActivity(intent); //open Promotion List Activity
                                }
                            };
                            confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, actionPromotion));

                            ActionCallback actionCashIn = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    //open Cashin Activity
                                    Intent intent = new Intent(WebviewBankActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            };
                            confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, actionCashIn));
                            confirmDialog.show();
                            session.setFirstTimeConnect(true);
                            return;
                        }
                    }
                } else {
                    // Default back handling finishes the activity; returning stops the finish
                    // below from running a second time.
                    super.onBackPressed();
                    return;
                }
            }
        }

        finish();
    }

    /**
     * Order matters: the session must exist before the tasks, action and url must be read before
     * the header and client are chosen, and the client must be set before loadRedirectUrl posts
     * the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_bank_activity);
        session = SessionManager.getInstance(this);
        new WalletUserTask(session.getPhone());
        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // action may be null; url comes from the "urlRedirect" extra and is replaced below when
        // there is no action.
        action = this.getIntent().getStringExtra("action");
        url = this.getIntent().getStringExtra("urlRedirect");

        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        bankCustom = (WalletBankCustom) getIntent().getSerializableExtra("walletBankCustom");

        String header = getResources().getString(R.string.text_connect_bank);
        // The header follows the action string case-insensitively; an unmatched action keeps the
        // default connect-bank text.
        if(action != null) {
            if(action.equalsIgnoreCase("PDF"))
                header = "Hướng dẫn sử dụng";
            else if(action.equalsIgnoreCase("FEE"))
                header = "Biểu phí và hạn mức";
            else if(action.equalsIgnoreCase("DIEUKHOAN"))
                header = "Thỏa thuận người dùng";
            else if(action.equalsIgnoreCase("CHINHSACH"))
                header = "Chính sách riêng tư";
            else if(action.equalsIgnoreCase("HELP"))
                header = "Trợ giúp";
            else if(action.equalsIgnoreCase("Giới thiệu"))
                header = "Giới thiệu";
            else if(action.equalsIgnoreCase("PROMOTION"))
                header = "Khuyến mãi";
            else if(action.equalsIgnoreCase("UNCONNECTBANK"))
                header = "Hủy liên kết ngân hàng";
            else if(action.equalsIgnoreCase("CASHIN"))
                header = "Nạp tiền";
        } else {
            String realUrl = "";
            if(this.getIntent() != null && getIntent().getDataString() != null) {
                String protocol = "https";
                if(getIntent().getDataString().indexOf("vietbank") > -1)
                    protocol = "http";
                realUrl = this.getIntent().getDataString().replaceFirst("fenbeno", protocol);
            } else if (this.getIntent() != null && this.getIntent().getExtras().getString("dealToday") != null) {
                realUrl = this.getIntent().getExtras().getString("dealToday").replaceFirst("fenbeno","http");
            } else if(this.getIntent() != null && this.getIntent().getExtras().getString("ticketGo") != null) {
                realUrl = this.getIntent().getExtras().getString("ticketGo").replaceFirst("fenbeno","https");
            }

            // The header is chosen by substrings of the resolved URL; the two shopping and ticket
            // cases also show the exit button, and anything else, including an empty URL, gets the
            // user-guide header.
            if(realUrl.contains("thoathuannguoidung")) {
                header = "Thỏa thuận người dùng";
            } else if(realUrl.contains("chinhsachriengtu")) {
                header = "Chính sách riêng tư";
            } else if(realUrl.contains("promotion")) {
                header = "Khuyến mãi";
            } else if(realUrl.contains("dealtoday")) {
                header = "Mua sắm DealToday";
                exitButton.setVisibility(View.VISIBLE);
            } else if(realUrl.contains("ticketgo")) {
                header = "Mua vé sự kiện";
                exitButton.setVisibility(View.VISIBLE);
            } else {
                header = "Hướng dẫn sử dụng";
            }
            url = realUrl;
        }
        ((CustomTextView) findViewById(R.id.header)).setText(header);

        webView = (WebView) findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);

        webView.getSettings().setDomStorageEnabled(true);

        // JavaScript must be on, and the bridge registered as "HtmlHandler", for the page-finished
        // script below to call JsHtmlBridge.handleHtml.
        webView.getSettings().setJavaScriptEnabled(true);   // enable javascript
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // fix scrollbar
        webView.addJavascriptInterface(new JsHtmlBridge(), "HtmlHandler");

        // FEE and other non-bank actions use the single-argument client; connect, unconnect and
        // cash-in pick a client by host; the forms that pass this register onUrlLoading, which
        // also applies when there is no action.
        if(action != null) {
            if (action.equalsIgnoreCase("FEE")) {
                webView.setWebViewClient(new BankWebViewClient(this));
            } else if (action.equalsIgnoreCase("CONNECTBANK") || action.equalsIgnoreCase("UNCONNECTBANK") || action.equalsIgnoreCase("CASHIN")) {
                // For this host a custom client sends the full page HTML to the bridge after every
                // page load, so the bridge can find the menu link and redirect.
                if(url.toLowerCase().indexOf("vietcombank.com.vn/ibanking2015") >= 0) {
                    //pass the page html to the bridge so it can find the link inside "mm-15"
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            //Loads JavaScript that will receive the `document` object that will be filtered
                            webView.loadUrl("javascript:window.HtmlHandler.handleHtml('<html>'+" +
                                    "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                        }
                        @Override
                        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                            view.loadUrl(url);
                            return true;
                        }
                        @Override
                        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                            // Once the activity is finishing no dialog is opened and the handler
                            // is left unanswered.
                            if (WebviewBankActivity.this instanceof Activity) {
                                final Activity activity = (Activity) WebviewBankActivity.this;
                                if (activity.isFinishing()) {
                                    return;
                                }
                            }

                            // The user is asked about the certificate error; both buttons wrap the
                            // handler in SslCancelListener, which decides how the handler is
                            // answered.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(WebviewBankActivity.this);
                            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                            builder.setPositiveButton("continue", new SslCancelListener(handler));
                            builder.setNegativeButton("cancel", new SslCancelListener(handler));
                            builder.create().show();
                        }
                    });
                } else if(url.toLowerCase().indexOf("ebanking.eximbank.com.vn") >= 0) {
                    // The listener form is used so onUrlLoading can send the user from the account
                    // list page to the mapping or deposit page.
                    webView.setWebViewClient(new BankWebViewClient(this, this));
                } else if(url.toLowerCase().indexOf("ebank.bidv.com.vn") >= 0 || url.toLowerCase().indexOf("sacombank") >= 0) {
                    // These hosts also get the bank data and payment flag, which the client uses
                    // alongside the listener.
                    webView.setWebViewClient(new BankWebViewClient(this, bankCustom, processingPayment, this));
                } else {
                    if(url.toLowerCase().indexOf("ebanking.eximbank.com.vn") >= 0) {
                        webView.setWebViewClient(new BankWebViewClient(this, this));
                    } else {
                        webView.setWebViewClient(new BankWebViewClient(this, bankCustom));
                    }
                }
            } else {
                webView.setWebViewClient(new BankWebViewClient(this));
            }
        } else {
            webView.setWebViewClient(new BankWebViewClient(this, this));
        }

        // Runs after the client is set, so the first page already goes through the chosen client.
        loadRedirectUrl();

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets a canceled result first; back paths that finish without setting their own
                // result then report RESULT_CANCELED.
                WebviewBankActivity.this.setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });

        // Built once here and reused by WalletUserTask, which only changes the message before
        // showing it.
        alertDialog = new MessageDialog(WebviewBankActivity.this);
        alertDialog.setTitle(getString(R.string.phone_ban_dialog_title));

        alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new DefaultDialogAction()));
        alertDialog.setButtonText(getString(R.string.dialog_ok_button));
    }

    /**
     * Called by BankWebViewClient for each navigation; it stores currentUrl for onBackPressed and
     * acts on known success, failure and completion URLs.
     */
    @Override
    public void onUrlLoading(WebView view, String newUrl) {
        currentUrl = newUrl;
        // Account-list or success page: the list screen gets the bank data and flags; without a
        // payment in progress the task is cleared so this screen goes away, otherwise request 1
        // lets onActivityResult pass the outcome back.
        if((currentUrl.indexOf("wallet_bank/wallet_bank_list") >= 0) || (currentUrl.indexOf("sacombank/success") >= 0)) {
            Intent intent = new Intent(WebviewBankActivity.this, ListBankAccountActivity.class);
            intent.putExtra("listBankAccount", bankCustom);
            intent.putExtra("isConnected", true);
            intent.putExtra("processingPayment", processingPayment);
            if (!processingPayment)
            {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            else
            {
                startActivityForResult(intent, 1);
            }
        } else if(currentUrl.indexOf("sacombank/fail") >= 0) {
            WebviewBankActivity.this.setResult(RESULT_CANCELED);
            onBackPressed();
        } else if(currentUrl.indexOf("ebanking.eximbank.com.vn") >= 0 && currentUrl.indexOf("account/accountlist.jspx") >= 0) {
            String urlRedirectEximbank = "";

            if(action.equalsIgnoreCase("CONNECTBANK") || action.equalsIgnoreCase("UNCONNECTBANK")) {
                urlRedirectEximbank = "https://ebanking.eximbank.com.vn/ibcn/faces/registration/ewmapping.jspx";
            } else if(action.equalsIgnoreCase("CASHIN")) {
                urlRedirectEximbank = "https://ebanking.eximbank.com.vn/ibcn/faces/transfer/EWDeposit.jspx";
            } else {
                return;
            }
            view.loadUrl(urlRedirectEximbank);
        } else if(currentUrl.indexOf(dealTodayCompleteUrl) >= 0 ||
                currentUrl.indexOf(ticketGoOrderCompleteUrl) >= 0 ||
                currentUrl.indexOf(ticketGoCompleteUrl) >= 0 ) {
            // Completion pages hide the back button; every other page shows it again.
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The load is posted to the WebView's thread because handleHtml calls this from the JavaScript
     * bridge thread, and WebView methods must run on the UI thread.
     */
    public final void loadRedirectUrl() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }
    /**
     * Object exposed to page script as "HtmlHandler"; only handleHtml is callable from JavaScript.
     */
    public class JsHtmlBridge {
        @JavascriptInterface
        public void handleHtml(String html) {
            // Only acts for this host and only until one redirect has succeeded.
            if (url.toLowerCase().indexOf("vietcombank.com.vn/ibanking2015") >= 0 &&
                    vietcombankRedirectPending) {
                // process the html as needed by the app
                Document doc = Jsoup.parse(html);
                try {
                    // The menu inside div id "mm-15" is read: unconnect takes the second
                    // "a.itemMenu" link, other actions the first; a missing element throws, the
                    // catch ignores it and the flag stays true, so the next page load tries again.
                    Element mm = doc.select("div#mm-15").first();
                    Element a;
                    if(action.equalsIgnoreCase("UNCONNECTBANK")) {
                        a = mm.select("a.itemMenu").get(1);
                    } else {
                        a = mm.select("a.itemMenu").first();
                    }
                    String linkUrl = a.attr("href");
                    Log.e("====linkUrl", linkUrl);
                    // The href is treated as site-relative and prefixed with the site origin; url
                    // is shared with the UI thread, which reads it inside loadRedirectUrl.
                    url = "https://www.vietcombank.com.vn" + linkUrl;
                    Log.e("====url", url);

                    vietcombankRedirectPending = false;
                    loadRedirectUrl();
                } catch (Exception e) {}
            }
        }
    }
    /**
     * Fetches the user profile off the UI thread for the given phone number and applies it on the
     * UI thread in onPostExecute.
     */
    public class WalletUserTask extends AsyncTask {
        public final String token;
        public WalletUserTask(String token) {
            this.token = token;
        }
        @Override
        public void onPreExecute() {
        }

        @Override
        public WalletUserResponse doInBackground(Object[] objects) {
            return new WalletApi().getUserInfo(token);
        }

        @Override
        public void onPostExecute(Object result) {
            // A null response means the call failed, so the generic busy message is shown.
            WalletUserResponse response = (WalletUserResponse) result;
            if(response != null) {

                // A non-empty refresh token is saved before the error code is checked, so it is
                // kept even on a failed response.
                if(!TextUtils.isEmpty(response.getTokenRefresh())) {
                    session.saveLinkToken(response.getTokenRefresh());
                }

                // "00" is success: the verified-ID value and full login profile are saved; missing
                // user data shows a not-found message.
                if(response.getErrorCode().equalsIgnoreCase("00")) {
                    if(response.getData().getWalletUser() != null) {
                        session.setVerifyIdNumber(response.getData().getWalletUser().getVerifyIdNumber());
                        // save whole profile
                        session.saveLoginInfo(response.getData().getWalletUser(), response.getData(), response.getTokenRefresh(), session.getPassword());
                    } else {
                        alertDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        alertDialog.show();
                    }
                } else if(response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.showSessionExpiredDialog(WebviewBankActivity.this, response.getErrorCode());
                } else {
                    alertDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    alertDialog.show();
                }
            } else {
                alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                alertDialog.show();
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Refreshes the wallet balance after a cash-in back press: shows a loading dialog, fetches the
     * profile, stores balances in the session and always closes the activity, even when the fetch
     * returns null.
     */
    public class WalletBalanceTask extends AsyncTask {
        public final String token;
        public final LoadingDialog loadingDialog = new LoadingDialog(WebviewBankActivity.this);
        public WalletBalanceTask(String token) {
            this.token = token;
        }
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(Object[] objects) {
            return new WalletApi().getUserInfo(token);
        }

        @Override
        public void onPostExecute(Object result) {
            WalletUserResponse response = (WalletUserResponse) result;
            loadingDialog.dismiss();
            if (response != null) {
                try {
                    // Stores the first account's balance at once; an empty or null list throws and
                    // is ignored, and the total below overwrites this value whenever the list is
                    // present.
                    SessionManager.getInstance(WebviewBankActivity.this).setAvailableBalance(""+response.getData().getWalletAccount().get(0).getAvailableBalance());
                } catch (Exception ignored) {

                }

                try {
                    // Sums all accounts into a long and also saves the type-1 account as prepaid;
                    // for example 50000 (type 1) plus 20000 stores "70000" as available and
                    // "50000" as prepaid.
                    long balance = 0;
                    if (response.getData().getWalletAccount() != null) {
                        for (WalletAccount walletAccount : response.getData().getWalletAccount()) {
                            try {
                                balance += walletAccount.getAvailableBalance();
                                if (walletAccount.getAccountType() == 1) {
                                    SessionManager.getInstance(WebviewBankActivity.this).setAvailableBalancePrepaid(""+walletAccount.getAvailableBalance());
                                }
                            } catch (Exception e) {
                                // nothing
                            }
                        }
                        SessionManager.getInstance(WebviewBankActivity.this).setAvailableBalance(balance+"");
                    } else {
                        // With no account list, the balance is written as "0" directly to the
                        // preferences.
                        SessionManager.getInstance(WebviewBankActivity.this).prefs.putString("availableBalance", "0");
                    }
                } catch (Exception ignored) {}

            }

            // Closing happens here on every path, so onBackPressed returned earlier to wait for
            // this task.
            finish();
        }

        @Override
        public void onCancelled() {
        }
    }
    /**
     * Only a returned intent with processingPayment true is handled: the result is passed upward
     * with isOnActivityResult and this screen closes; the request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null)
        {
            if(data.getBooleanExtra("processingPayment", false))
            {
                Intent result = new Intent();
                result.putExtra("processingPayment", processingPayment);
                // put the flag to check where the ListBankAccountActivity starts
                result.putExtra("isOnActivityResult", true);
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    /**
     * Controller callback for the gift-card request started in onBackPressed; other endpoints only
     * hide the progress dialog.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath originalPath, ApiResponse result) {
        showProgressDialog(false);
        if (originalPath.equals(Endpoint.getListGiftCard)) {
            JSONObject data = result.data;
            if (data != null) {
                // Gson parses the response into ListGiftCard; only a non-empty list replaces the
                // static cache, so an empty reply leaves it null and the next back press fetches
                // again.
                ListGiftCard lstGift = new Gson().fromJson(data.toString(), ListGiftCard.class);
                if(lstGift != null && lstGift.getListGiftCard() != null && lstGift.getListGiftCard().size() > 0){
                    PaymentLogger.log("==DEVUSER", Log.DEBUG, "===" + lstGift.toString());
                    ApiConstants.giftCards = new ArrayList<>();
                    // Only cards with status 0 or 1 are cached, which the two-card check below and
                    // in onBackPressed rely on.
                    for(GiftCard giftCard : lstGift.getListGiftCard()){
                        if(giftCard.getStatus() == 0 || giftCard.getStatus() == 1)
                            ApiConstants.giftCards.add(giftCard);
                    }
                    // With exactly two kept cards and all status 0, the promotion dialog is shown
                    // and the screen stays open; every other outcome reaches finish below.
                    if(ApiConstants.giftCards.size() == 2){
                        // the dialog is shown only when every gift card has status 0
                        boolean open = true;
                        for(int i = 0; i < ApiConstants.giftCards.size(); i++){
                            if(ApiConstants.giftCards.get(i).getStatus() != 0) {
                                open = false;
                                break;
                            }
                        }
                        if(open) {
                            promotionShown++;
                            ConfirmDialog confirmDialog = new ConfirmDialog(WebviewBankActivity.this);

                            confirmDialog.setIcon(getResources().getDrawable(R.drawable.promotion));
                            confirmDialog.setTitle(getResources().getString(R.string.gift_code_congratulation_title));
                            confirmDialog.setMessage("gift code congratulation");

                            if (confirmDialog.cancelButton != null)
                                confirmDialog.cancelButton.setText("Chi tiết");

                            if (confirmDialog.confirmButton != null) {
                                confirmDialog.confirmButton.setText("Nạp tiền");
                                confirmDialog.confirmButton.setVisibility(View.VISIBLE);
                            }
                            ActionCallback actionPromotion = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(WebviewBankActivity.this, PromotionActivity.class);
                                    startActivity(intent); //open Promotion List Activity
                                }
                            };
                            confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, actionPromotion));

                            ActionCallback actionCashIn = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    //open Cashin Activity
                                    Intent intent = new Intent(WebviewBankActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            };
                            confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, actionCashIn));
                            confirmDialog.show();
                            session.setFirstTimeConnect(true);
                            return;
                        }
                    }
                }
            }
            finish();
        }
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType type, ApiResponse result) {
        // Any error hides the progress dialog and closes the screen, whatever the error type.
        showProgressDialog(false);
        finish();
    }
}
