/*
 * Hosts a WebView that runs a bank-linking, cash-in or informational web flow, then reports the
 * outcome to the caller through an activity result or by opening the next screen. onCreate reads
 * the intent extras, picks a title and a WebViewClient that fits the action and the start URL, and
 * loads that URL. Page changes come back through onUrlLoading (from BankWebViewClient) or through
 * the Napas and Vietcombank clients defined inline. Those handlers and onBackPressed start the
 * AsyncTasks below to poll or reload the linked bank accounts or the wallet balance. The fields
 * url, action, currentPageUrl and countDownTimer are shared by all of these callbacks on the UI
 * thread.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import app.dialog.LoadingDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.common.ui.Utility;
import app.payment.bank.BankWebViewClient;
import app.session.SessionManager;
import app.bank.connect.handlers.LoadUrlRunnable;
import wallet.api.WalletApi;
import wallet.api.WalletBankCustomService;
import ui.guide.listeners.FloatingGuideButton;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The activity is both the drag handler for a view (onTouch) and the UrlLoadListener that some
 * BankWebViewClient constructors receive as "this", so page loads reported by those clients reach
 * onUrlLoading.
 */
public class ActivityWebviewLoadBankConnect extends BaseActivity implements View.OnTouchListener, BankWebViewClient.UrlLoadListener {
    public static final int EMPTY_INT = 0;
    /**
     * URL to open. It comes from the "urlRedirect" extra, or from the intent data or extras when
     * no action is given. loadUrlInWebView reads it only when its posted Runnable runs, so
     * handleHtml can replace it before the reload.
     */
    public String url;
    public WebView webView;
    /**
     * Last URL passed to onUrlLoading. It starts empty so that the indexOf checks in onBackPressed
     * work before any page has been reported.
     */
    public String currentPageUrl = "";
    public ViewGroup rootView;
    /**
     * Distance between the finger and the dragged view's margins, taken on ACTION_DOWN and reused
     * on every ACTION_MOVE.
     */
    public int dragOffsetX;
    public int dragOffsetY;
    /**
     * Flow selector from the "action" extra (for example CONNECTBANK, UNCONNECTBANK, CASHIN or
     * FEE). It chooses the title, the WebViewClient, the back behaviour and the account status
     * that WalletBankListTask accepts.
     */
    public String action = "";
    public LoadingDialog loadingDialog;
    /**
     * Bank being linked or unlinked. It comes from the intent, or is built from tempBank, and is
     * returned to the caller in result extras.
     */
    public WalletBankCustom walletBankCustom;
    /**
     * Holds only the most recently started poll. Each timer tick replaces it with a new task.
     */
    public WalletBankListTask walletBankListTask = null;
    /**
     * When true, an empty account list ends with a result for the caller instead of opening
     * ActivityChoseBankToConnect.
     */
    public boolean isFromListBank = false;
    public boolean isLinkNapas = false;
    /**
     * Kept as a field so the poll callbacks can cancel the timer as soon as a matching account
     * shows up.
     */
    public CountDownTimer countDownTimer;

    public TempBankObject tempBank;

    /**
     * Set when this screen is reached during a payment. It short-circuits most back and result
     * paths and is echoed back as the "processingPayment" extra.
     */
    public boolean isProcessingPayment = false;
    /**
     * Banks from the "listBankMapping" extra. The Napas success path uses them to map a Napas bank
     * code to the wallet's own bank code.
     */
    public List<Bank> bankList;
    public UIV3NavigationBar navigationBar;
    public FloatingGuideButton guideButton;

    /**
     * Lets the Vietcombank HTML scrape redirect only once. handleHtml clears it after the first
     * successful redirect, so later page loads are not parsed again.
     */
    public boolean shouldParseHtml = true;

    public ActivityWebviewLoadBankConnect() {
        new ListBankMapping();
        // Created here, before onCreate runs, so onCreate can append to it and the Napas handler
        // can iterate it even when no mapping extra was sent.
        bankList = new ArrayList<>();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_bank_connect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        guideButton = new FloatingGuideButton(this);
        rootView = (ViewGroup) findViewById(R.id.root);
        loadingDialog = new LoadingDialog(this);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        // Used only as the source of walletBankCustom when that extra is absent.
        tempBank = (TempBankObject) getIntent().getSerializableExtra("bank");
        ListBankMapping listBankMapping = (ListBankMapping) getIntent().getSerializableExtra("listBankMapping");
        // Each mapping entry's Bank gets a back-reference to its TempBankObject before it is
        // added, so the Bank keeps access to its mapping data.
        if (listBankMapping != null) {
            ArrayList<TempBankObject> listTempBank = listBankMapping.getListBankMapping();
            if (listTempBank != null && listTempBank.size() > 0) {
                for (TempBankObject tempBankObject : listTempBank) {
                    Bank bank = new Bank();
                    bank = tempBankObject.getBank();
                    bank.setTempBankObject(tempBankObject);
                    bankList.add(bank);
                }
            }
        }
        // Every flag defaults to false when its extra is missing. action and url may be null here.
        action = getIntent().getStringExtra("action");
        isFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
        isLinkNapas = getIntent().getBooleanExtra("isLinkNapas", false);
        url = getIntent().getStringExtra("urlRedirect");
        isProcessingPayment = getIntent().getBooleanExtra("processingPayment", false);


        walletBankCustom = (WalletBankCustom) getIntent().getSerializableExtra("walletBankCustom");
        // Falls back to a WalletBankCustom built from the temp bank's code, id and name. A missing
        // bank inside tempBank is caught, and walletBankCustom then stays null.
        if (walletBankCustom == null) {
            try {
                if (tempBank != null) {
                    walletBankCustom = new WalletBankCustom();
                    walletBankCustom.setCode(tempBank.getBank().getCode());
                    walletBankCustom.setBankId(tempBank.getBank().getId());
                    walletBankCustom.setName(tempBank.getBank().getName());
                }
            } catch (Exception ignore) {
            }
        }

        // Default title, used for actions not listed below, such as CONNECTBANK.
        String title = getResources().getString(R.string.text_connect_bank);
        if (action != null) {
            if (action.equalsIgnoreCase("PDF")) {
                title = "Hướng dẫn sử dụng";
            } else if (action.equalsIgnoreCase("FEE")) {
                title = "Biểu phí và hạn mức";
            } else if (action.equalsIgnoreCase("DIEUKHOAN")) {
                title = "Thỏa thuận người dùng";
            } else if (action.equalsIgnoreCase("CHINHSACH")) {
                title = "Chính sách riêng tư";
            } else if (action.equalsIgnoreCase("HELP")) {
                title = "Trợ giúp";
            } else if (action.equalsIgnoreCase("Giới thiệu")) {
                title = "Giới thiệu";
            } else if (action.equalsIgnoreCase("PROMOTION")) {
                title = "Khuyến mãi";
            } else if (action.equalsIgnoreCase("UNCONNECTBANK")) {
                title = "Hủy liên kết ngân hàng";
            } else if (action.equalsIgnoreCase("CASHIN")) {
                title = "Nạp tiền";
            }
        } else {
            if (getIntent() != null && getIntent().getDataString() != null) {
                if (getIntent().getDataString().indexOf("vietbank") > -1) {
                    url = getIntent().getDataString().replaceFirst("fenbeno", "http");
                } else {
                    url = getIntent().getDataString().replaceFirst("fenbeno", "https");
                }
            } else if (getIntent() != null && getIntent().getExtras().getString("dealToday") != null) {
                url = getIntent().getExtras().getString("dealToday").replaceFirst("fenbeno", "http");
            } else if (getIntent() != null && getIntent().getExtras().getString("ticketGo") != null) {
                url = getIntent().getExtras().getString("ticketGo").replaceFirst("fenbeno", "https");
            } else {
                url = "";
            }
            // The first substring that matches wins. A URL containing both "promotion" and
            // "dealtoday" therefore gets the promotion title, and a URL that matches none gets the
            // user-guide title.
            if (url.contains("thoathuannguoidung")) {
                title = "Thỏa thuận người dùng";
            } else if (url.contains("chinhsachriengtu")) {
                title = "Chính sách riêng tư";
            } else if (url.contains("promotion")) {
                title = "Khuyến mãi";
            } else if (url.contains("dealtoday")) {
                title = "Mua sắm DealToday";
            } else if (url.contains("ticketgo")) {
                title = "Mua vé sự kiện";
            } else {
                title = "Hướng dẫn sử dụng";
            }
        }
        navigationBar.setTittle(title);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The floating guide opens UIV3ActivityGuideToConnect. The bank code is passed only when
        // one is known.
        guideButton.show(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(ActivityWebviewLoadBankConnect.this, UIV3ActivityGuideToConnect.class);
                    if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                        intent.putExtra("bank_code", walletBankCustom.getCode());
                    }
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });
        try {
            // Substring test against the pipe-joined list. Code "BIDV" is found at index 9 and the
            // button stays, while a code not in the list gives -1 and the button is hidden. Napas
            // links always hide it. A null walletBankCustom throws here, the exception is
            // swallowed, and the button stays visible.
            if ("AGRIBANK|BIDV|VIETCOMBANK|EXIMBANK|SEABANK|TPBANK".indexOf(walletBankCustom.getCode()) < 0 || isLinkNapas) {
                guideButton.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }

        // JavaScript and DOM storage are needed by the bank pages. The interface name
        // "HtmlHandler" must match the name used by the script injected in onPageFinished below.
        webView = (WebView) findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.addJavascriptInterface(new HtmlContentHandler(), "HtmlHandler");

        // The client is chosen once, from action and the start URL. FEE and unlisted actions get
        // the plain client. The link, unlink and cash-in flows get a client per bank host. A null
        // action gets the client that reports back through onUrlLoading.
        if (action != null) {
            if (action.equalsIgnoreCase("FEE")) {
                webView.setWebViewClient(new BankWebViewClient(this));
            } else if (action.equalsIgnoreCase("CONNECTBANK") || action.equalsIgnoreCase("UNCONNECTBANK") || action.equalsIgnoreCase("CASHIN")) {
                // On the Vietcombank internet-banking start page, this client keeps all navigation
                // inside this WebView and sends each finished page's HTML to HtmlContentHandler,
                // which jumps to a menu link.
                if (url.toLowerCase().indexOf("vietcombank.com.vn/ibanking2015") >= 0) {
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                            // Returns without a dialog while the activity is finishing, because a
                            // dialog cannot be shown on a window that is being torn down.
                            if (ActivityWebviewLoadBankConnect.this instanceof Activity) {
                                if (ActivityWebviewLoadBankConnect.this.isFinishing()) {
                                    return; // No point showing the dialog
                                }
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebviewLoadBankConnect.this);
                            builder.setMessage(R.string.notification_error_ssl_cert_invalid);

                            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    handler.cancel();
                                }
                            });


                            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    handler.cancel();
                                }
                            });
                            builder.create().show();
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Runs in the page and passes the whole <html> element as a string to
                            // HtmlHandler.handleHtml. That call arrives on a WebView background
                            // thread, not on the UI thread.
                            webView.loadUrl("javascript:window.HtmlHandler.handleHtml('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");

                        }

                    });
                } else if (url.toLowerCase().indexOf("napas/deleteToken") >= 0 || url.toLowerCase().indexOf("napas/") >= 0) {
                    // For Napas URLs, this client ends the screen on the napas_success,
                    // napas_failure, napas_error and napas_pending redirects, and lets every other
                    // URL through.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, final String urlRedirect) {
                            Log.e("===URLNapas", urlRedirect);
                            // On success, the bank code starts as the wallet bank's code. A
                            // non-empty "bankCode" query parameter overrides it, and a parse
                            // failure keeps the original code.
                            if (urlRedirect.indexOf("napas/napas_success") >= 0) {
                                String bankCode = walletBankCustom.getCode();
                                try {
                                    String paramBankCode = Utility.getQueryParamValue(urlRedirect, "bankCode");
                                    if (!TextUtils.isEmpty(paramBankCode)) {
                                        bankCode = paramBankCode;
                                    }
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                                loadingDialog.show();
                                // Translates a Napas bank code into the wallet's code. If a Bank's
                                // getBankCodeOfNapas equals the code ignoring case, its getCode is
                                // used; banks without a Napas code throw and are skipped. For
                                // example, a query code "ABC" matched by a bank whose Napas code
                                // is "abc" and whose code is "XYZ" yields "XYZ".
                                if (bankList != null && bankList.size() > 0) {
                                    for (Bank bankNapas : bankList) {
                                        try {
                                            if (bankNapas.getBankCodeOfNapas().equalsIgnoreCase(bankCode)) {
                                                bankCode = bankNapas.getCode();
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                final String finalBankCode = bankCode;
                                Log.e("===bankCode", finalBankCode);
                                // Polls the linked bank accounts until the new link shows up or the timer runs out
                                countDownTimer = new CountDownTimer(1000 * 60, 1000 * 5) {
                                    // The timer runs 60 s with 5 s ticks. Android fires the first
                                    // tick at start, so there are at most about twelve polls. done
                                    // is shared by all ticks and their tasks, so only the first
                                    // matching response finishes the screen.
                                    boolean done = false;

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Each tick starts a fresh query, even if an earlier one
                                        // has not returned yet. The done flag, not task ordering,
                                        // prevents a double finish.
                                        if (!done) {
                                            walletBankListTask = new WalletBankListTask(finalBankCode, action) {
                                                @Override
                                                public void onPostExecute(List<WalletBankCustom> walletBanks) {
                                                    // A non-empty list means the account for
                                                    // finalBankCode has reached the status that matches
                                                    // the action (see WalletBankListTask).
                                                    if (!done && walletBanks != null && walletBanks.size() > 0) {
                                                        loadingDialog.dismiss();
                                                        done = true;
                                                        try {
                                                            // Cancelling stops further ticks and keeps onFinish
                                                            // from also posting a failure result after this
                                                            // success.
                                                            countDownTimer.cancel();
                                                        } catch (Exception ignored) {
                                                        }
                                                        // Success result. It carries the resolved code, not
                                                        // necessarily the one from the URL.
                                                        Intent intent = new Intent();
                                                        intent.putExtra("isSuccess", true);
                                                        intent.putExtra("action", action);
                                                        intent.putExtra("bankCode", finalBankCode);
                                                        intent.putExtra("walletBankCustom", walletBankCustom);
                                                        setResult(Activity.RESULT_OK, intent);
                                                        finish();

                                                    }
                                                }
                                            };
                                            walletBankListTask.execute();
                                        }
                                    }

                                    // After 60 s with no matching account, the timer reports
                                    // isSuccess false without an errorType, so the caller can tell
                                    // a timeout from the ERROR and PENDING results below.
                                    @Override
                                    public void onFinish() {
                                        loadingDialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("isSuccess", false);
                                        intent.putExtra("action", action);
                                        intent.putExtra("walletBankCustom", walletBankCustom);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();

                                    }
                                };
                                countDownTimer.start();

                            } else if (urlRedirect.indexOf("napas/napas_failure") >= 0 || urlRedirect.indexOf("napas/napas_error") >= 0) {
                                // on error
                                Intent intent = new Intent();
                                // Every outcome uses RESULT_OK. The caller must read isSuccess and
                                // errorType to tell success, error, pending and timeout apart.
                                intent.putExtra("isSuccess", false);
                                intent.putExtra("action", action);
                                intent.putExtra("errorType", "ERROR");
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else if (urlRedirect.indexOf("napas/napas_pending") >= 0) {
                                // on pending
                                Intent intent = new Intent();
                                intent.putExtra("isSuccess", false);
                                intent.putExtra("action", action);
                                intent.putExtra("errorType", "PENDING");
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                // URLs that are not a Napas result are handed to a LoadUrlRunnable
                                // posted on the WebView's queue. Returning true below stops the
                                // WebView from navigating on its own.
                                webView.post(new LoadUrlRunnable(ActivityWebviewLoadBankConnect.this, urlRedirect));
                            }
                            return true;
                        }

                        @Override
                        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                            if (ActivityWebviewLoadBankConnect.this instanceof Activity) {
                                if (ActivityWebviewLoadBankConnect.this.isFinishing()) {
                                    return; // No point showing the dialog
                                }
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebviewLoadBankConnect.this);
                            builder.setMessage(R.string.notification_error_ssl_cert_invalid);

                            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    handler.cancel();
                                }
                            });


                            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    handler.cancel();
                                }
                            });
                            builder.create().show();
                        }


                    });
                } else if (url.toLowerCase().indexOf("ebanking.eximbank.com.vn") >= 0) {
                    // Passes this activity as the UrlLoadListener. Its onUrlLoading handles the
                    // Eximbank account-list redirect and the currentPageUrl check used on back
                    // press.
                    webView.setWebViewClient(new BankWebViewClient(this, this));
                } else if (url.toLowerCase().indexOf("ebank.bidv.com.vn") >= 0 || url.toLowerCase().indexOf("sacombank") >= 0) {
                    // BIDV and Sacombank pages also get the bank being linked and the payment
                    // flag, along with the listener.
                    webView.setWebViewClient(new BankWebViewClient(this, walletBankCustom,
                            isProcessingPayment, this));
                } else if (url.toLowerCase().indexOf("ebanking.eximbank.com.vn") >= 0) {
                    webView.setWebViewClient(new BankWebViewClient(this, this));
                } else {
                    webView.setWebViewClient(new BankWebViewClient(this, walletBankCustom));
                }

            } else {
                webView.setWebViewClient(new BankWebViewClient(this));
            }

        } else {
            webView.setWebViewClient(new BankWebViewClient(this, this));
        }

        // The first load happens only after every setting and the client are in place.
        loadUrlInWebView();


    }

    /**
     * Shared by onCreate and handleHtml. Posting moves the load onto the UI thread, which WebView
     * requires, and reads url at run time.
     */
    public final void loadUrlInWebView() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * The request code is not checked. Any child that returns "processingPayment" true, such as
     * ActivityChoseConnectedBank started from onUrlLoading, makes this screen hand the payment
     * flow back to its own caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent respond) {
        super.onActivityResult(requestCode, resultCode, respond);
        if (respond != null) {
            if (respond.getBooleanExtra("processingPayment", false)) {
                Intent intent = new Intent();
                intent.putExtra("processingPayment", isProcessingPayment);
                intent.putExtra("isOnActivityResult", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Link and unlink flows outside a payment always reload the account list instead of navigating
     * back. Otherwise, leaving an Eximbank page refreshes the balance for cash-in or just
     * finishes, and any other page steps back through the WebView history.
     */
    @Override
    public void onBackPressed() {
        // ConnectedBankLoadTask decides the next screen and finishes this one when its query
        // completes.
        if (action != null && (action.equalsIgnoreCase("CONNECTBANK") || action.equalsIgnoreCase("UNCONNECTBANK")) && !isProcessingPayment) {
            (new ConnectedBankLoadTask()).execute();
        } else if (webView.canGoBack()) {
            Intent intent;
            if (!isProcessingPayment) {
                // The Eximbank session is not walked back page by page. Cash-in refreshes the
                // wallet balance first, and WalletBalanceTask finishes the activity when it is
                // done.
                if (currentPageUrl.indexOf("ebanking.eximbank.com.vn") >= 0) {
                    if (action != null && action.equalsIgnoreCase("CASHIN")) {
                        new WalletBalanceTask().execute();
                    } else {
                        intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    webView.goBack();
                }
            } else {
                // During a payment, back always ends the screen and returns the flag, whatever the
                // history.
                intent = new Intent();
                intent.putExtra("processingPayment", isProcessingPayment);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        } else {
            if (!isProcessingPayment) {
                if (currentPageUrl.indexOf("ebanking.eximbank.com.vn") >= 0) {
                    if (action != null && action.equalsIgnoreCase("CASHIN")) {
                        new WalletBalanceTask().execute();
                    } else {
                        finish();
                    }
                } else {
                    // Without history and outside Eximbank, the default back behaviour finishes
                    // without setting a result.
                    super.onBackPressed();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("processingPayment", isProcessingPayment);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Moves the touched view by its RelativeLayout margins. For example, a touch at rawX 300 with
     * leftMargin 100 stores offset 200, and a later move to rawX 350 sets leftMargin 150, so the
     * view keeps its position under the finger.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int xPosition = (int) event.getRawX();
        int yPosition = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                dragOffsetX = xPosition - lParams.leftMargin;
                dragOffsetY = yPosition - lParams.topMargin;

                break;

            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = (xPosition - dragOffsetX);
                layoutParams.topMargin = (yPosition - dragOffsetY);
                // The negative right and bottom margins stop the layout from shrinking the view as
                // it is dragged toward the edges.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }
        // Always consumes the event, so the dragged view gets no click events.
        rootView.invalidate();
        return true;
    }


    /**
     * Called by BankWebViewClient instances that received this activity as listener. It records
     * the URL for onBackPressed and reacts to the result pages of each bank.
     */
    @Override
    public void onUrlLoading(WebView view, String url) {
        currentPageUrl = url;
        // On a link-success page, ActivityChoseConnectedBank opens with this bank. Outside a
        // payment it clears the task stack. During a payment it is started for a result, which
        // onActivityResult forwards.
        if (currentPageUrl.indexOf("wallet_bank/wallet_bank_list") >= 0 || currentPageUrl.indexOf("sacombank/success") >= 0) {
            Intent intent = new Intent(this, ActivityChoseConnectedBank.class);
            intent.putExtra("listBankAccount", walletBankCustom);
            intent.putExtra("isConnected", true);
            intent.putExtra("processingPayment", isProcessingPayment);

            if (!isProcessingPayment) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                startActivityForResult(intent, 1);
            }
        } else if (currentPageUrl.indexOf("sacombank/fail") >= 0) {
            // A Sacombank failure page routes through onBackPressed, so the same back rules decide
            // what comes next.
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
        } else if (currentPageUrl.indexOf("napas/napas_success") >= 0) {
            loadingDialog.show();
            // Same 60 s / 5 s polling as in the Napas client, but this path uses
            // walletBankCustom's code directly and its result holds only isSuccess and action.
            countDownTimer = new CountDownTimer(1000 * 60, 1000 * 5) {
                boolean done = false;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (!done) {
                        walletBankListTask = new WalletBankListTask(walletBankCustom.getCode(), action) {
                            @Override
                            public void onPostExecute(List<WalletBankCustom> walletBanks) {
                                if (!done && walletBanks != null && walletBanks.size() > 0) {

                                    loadingDialog.dismiss();
                                    done = true;
                                    try {
                                        countDownTimer.cancel();
                                    } catch (Exception ignored) {
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("isSuccess", true);
                                    intent.putExtra("action", action);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();

                                }
                            }
                        };
                        walletBankListTask.execute();
                    }
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", false);
                    intent.putExtra("action", action);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            };
            countDownTimer.start();
        } else if (currentPageUrl.indexOf("napas/napas_failure") >= 0
                || currentPageUrl.indexOf("napas/napas_error") >= 0
                || currentPageUrl.indexOf("napas/napas_pending") >= 0) {
            // Napas failure, error and pending pages end the screen without setting a result here.
            finish();
        } else if (currentPageUrl.indexOf("ebanking.eximbank.com.vn") >= 0) {
            // After Eximbank login lands on the account list, the WebView is sent straight to the
            // page for the current flow. Other actions stay on the account list.
            if (currentPageUrl.indexOf("account/accountlist.jspx") >= 0) {
                String redirectUrl = "";
                if (action.equalsIgnoreCase("CONNECTBANK") || action.equalsIgnoreCase("UNCONNECTBANK")) {
                    redirectUrl = "https://ebanking.eximbank.com.vn/ibcn/faces/registration/ewmapping.jspx";
                } else if (action.equalsIgnoreCase("CASHIN")) {
                    redirectUrl = "https://ebanking.eximbank.com.vn/ibcn/faces/transfer/EWDeposit.jspx";
                } else {
                    return;
                }
                view.loadUrl(redirectUrl);
            }
        }

    }


    /**
     * Reloads every bank account of the wallet, then routes. Accounts with status 3 or 6 open
     * ActivityChoseConnectedBank. With none of either, the caller gets a result (isFromListBank)
     * or ActivityChoseBankToConnect opens.
     */
    public class ConnectedBankLoadTask extends AsyncTask<Object, Object, List<WalletBankCustom>> {
        public LoadingDialog loadingDialog;

        public ConnectedBankLoadTask() {
            this.loadingDialog = new LoadingDialog(ActivityWebviewLoadBankConnect.this);
        }

        public void onPreExecute() {
            this.loadingDialog.show();
        }

        public List<WalletBankCustom> doInBackground(Object... params) {
            List<WalletBankCustom> list = null;
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            // Uses the wallet id held by SessionManager. The same query runs in
            // WalletBankListTask.
            ListWalletBankCustom listWalletBankCustom = walletBankCustomService.queryBankAccounts(SessionManager.getInstance(ActivityWebviewLoadBankConnect.this).getWalletId(), 0L, "", -99);
            // A null response or error code 112, 111 or 900 gives null, which onPostExecute
            // handles the same way as an empty list.
            if (listWalletBankCustom != null
                    && !listWalletBankCustom.getErrorCode().equalsIgnoreCase("112")
                    && !listWalletBankCustom.getErrorCode().equalsIgnoreCase("111")
                    && !listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")
            ) {
                list = listWalletBankCustom.getListWalletBankAccount();
            }

            return list;
        }

        public void onCancelled() {
            this.loadingDialog.dismiss();
        }

        public void onPostExecute(List<WalletBankCustom> listWalletBankCustoms) {
            this.loadingDialog.dismiss();
            // Status 3 and status 6 accounts are split into separate lists. Other statuses are
            // ignored, so a non-empty list can still lead to the no-bank branch.
            if (listWalletBankCustoms != null && listWalletBankCustoms.size() > 0) {
                List<WalletBankCustom> connectedBanks = new ArrayList<>();
                ArrayList<WalletBankCustom> napasBankAccounts = new ArrayList<>();
                Intent intent = new Intent(ActivityWebviewLoadBankConnect.this, ActivityChoseConnectedBank.class);

                intent.putExtra("action", action);
                intent.putExtra("processingPayment", isProcessingPayment);
                intent.putExtra("isCashIn", false);
                Iterator<WalletBankCustom> itr = listWalletBankCustoms.iterator();
                while (itr.hasNext()) {
                    WalletBankCustom bankAccount = itr.next();
                    if (bankAccount.getStatus() == 3) {
                        connectedBanks.add(bankAccount);
                    } else if (bankAccount.getStatus() == 6) {
                        napasBankAccounts.add(bankAccount);
                    }
                }
                if (connectedBanks.size() > 0) {
                    // Only the first status-3 account is passed on. All status-6 accounts are
                    // wrapped in a ListWalletBankCustom so the list can travel as one extra.
                    intent.putExtra("listBankAccount", connectedBanks.get(0));
                }
                if (napasBankAccounts.size() > 0) {
                    ListWalletBankCustom listWalletBankCustom = new ListWalletBankCustom();
                    listWalletBankCustom.setListWalletBankAccount(napasBankAccounts);
                    intent.putExtra("listBankAccountNapas", listWalletBankCustom);
                }
                intent.putExtra("isFromListBank", true);
                if (connectedBanks.size() > 0 || napasBankAccounts.size() > 0) {
                    ActivityWebviewLoadBankConnect.this.startActivity(intent);
                    ActivityWebviewLoadBankConnect.this.finish();
                } else {
                    if (!isFromListBank) {
                        Intent intentConnect = new Intent(ActivityWebviewLoadBankConnect.this, ActivityChoseBankToConnect.class);
                        ActivityWebviewLoadBankConnect.this.startActivity(intentConnect);
                        ActivityWebviewLoadBankConnect.this.finish();
                    } else {
                        Intent intents = new Intent();
                        intents.putExtra("processingPayment", isProcessingPayment);
                        setResult(Activity.RESULT_OK, intents);
                        finish();
                    }
                }
            } else {

                if (!isFromListBank) {
                    Intent intent = new Intent(ActivityWebviewLoadBankConnect.this, ActivityChoseBankToConnect.class);
                    ActivityWebviewLoadBankConnect.this.startActivity(intent);
                    ActivityWebviewLoadBankConnect.this.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("processingPayment", isProcessingPayment);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


    /**
     * Receives page HTML from the script injected by the Vietcombank client. It runs on a WebView
     * background thread, so navigation goes through loadUrlInWebView's post.
     */
    public class HtmlContentHandler {
        @JavascriptInterface
        public void handleHtml(String html) {
            // Checks the current url field, so once handleHtml has replaced it, later calls are
            // ignored even before shouldParseHtml matters.
            if (url.toLowerCase().indexOf("vietcombank.com.vn/ibanking2015") >= 0) {
                if(shouldParseHtml) {
                    Document doc = Jsoup.parse(html);
                    try {
                        // Reads the menu container div#mm-14. Unlink takes its second a.itemMenu
                        // entry and other actions take the first. A missing menu or entry throws,
                        // the exception is swallowed, and the page is left as it is.
                        Element div = doc.select("div#mm-14").first();
                        Element element;

                        if (action.equalsIgnoreCase("UNCONNECTBANK")) {
                            element = div.select("a.itemMenu").get(1);
                        } else {
                            element = div.select("a.itemMenu").first();
                        }
                        String linkUrl = element.attr("href");
                        Log.e("====linkUrl", linkUrl);
                        // The href is treated as site-relative and appended to the Vietcombank
                        // host.
                        url = "https://www.vietcombank.com.vn" + linkUrl;
                        Log.e("====url", url);
                        // Cleared before the reload so that the onPageFinished of the new page
                        // does not trigger another redirect.
                        shouldParseHtml = false;
                        loadUrlInWebView();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }


    /**
     * Refreshes the balances cached in SessionManager after an Eximbank cash-in, then finishes the
     * activity whether or not the call succeeded.
     */
    public class WalletBalanceTask extends AsyncTask<Object, Object, WalletUserResponse> {
        /**
         * These initializers run when the task is constructed on the UI thread, before
         * doInBackground. The task reuses the activity's loading dialog.
         */
        public String userName = SessionManager.getInstance(ActivityWebviewLoadBankConnect.this).getPhone();
        public LoadingDialog loadingDialog = ActivityWebviewLoadBankConnect.this.loadingDialog;
        public ActivityWebviewLoadBankConnect activity = ActivityWebviewLoadBankConnect.this;

        public void onPreExecute() {
            this.loadingDialog.show();
        }

        public WalletUserResponse doInBackground(Object... params) {
            return new WalletApi().getUserInfo(userName);
        }

        public void onCancelled() {
        }

        public void onPostExecute(WalletUserResponse walletUserResponse) {
            loadingDialog.dismiss();
            if (walletUserResponse != null) {
                try {
                    // Stores the first account's balance first. The loop below overwrites it with
                    // the total across accounts, and a missing account list makes this step throw
                    // quietly.
                    SessionManager.getInstance(activity).setAvailableBalance(walletUserResponse.getData().getWalletAccount().get(0).getAvailableBalance() + "");
                } catch (Exception e) {
                }
                try {
                    // Sums the balances of all accounts. For example, accounts holding 100 and 50
                    // store "150", and an account of type 1 is also stored as the prepaid balance.
                    // A failure on one account skips only that account.
                    long availableBalance = 0;
                    WalletAccount walletAccount;
                    if (walletUserResponse.getData().getWalletAccount() != null) {
                        for (int i = 0; i < walletUserResponse.getData().getWalletAccount().size(); i++) {
                            walletAccount = walletUserResponse.getData().getWalletAccount().get(i);
                            try {
                                availableBalance = availableBalance + walletAccount.getAvailableBalance();
                                if (walletAccount.getAccountType() == 1) {
                                    SessionManager.getInstance(activity).setAvailableBalancePrepaid(walletAccount.getAvailableBalance() + "");
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        SessionManager.getInstance(activity).setAvailableBalance(availableBalance + "");
                    } else {
                        // With no account list, the balance is written to preferences as "0".
                        SessionManager.getInstance(activity).preferences.putString("availableBalance", "0");
                    }


                } catch (Exception e) {

                }
            }
            activity.finish();
        }
    }

    /**
     * Queries the wallet's bank accounts and keeps only those for bankCode whose status matches
     * type. It is used by the Napas polling timers, which override onPostExecute.
     */
    public class WalletBankListTask extends AsyncTask<String, Object, List<WalletBankCustom>> {
        public String bankCode = "";
        public String type = "";

        public WalletBankListTask(String mBankCode, String mType) {
            this.bankCode = mBankCode;
            this.type = mType;
        }

        public void onPreExecute() {
        }

        /**
         * Returns null when the query fails or returns error code 112, 111 or 900. Otherwise it
         * returns a list, which is empty until a match appears.
         */
        public List<WalletBankCustom> doInBackground(String... walletBankAccount) {
            List<WalletBankCustom> list = null;
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            ListWalletBankCustom listWalletBankCustom = walletBankCustomService.queryBankAccounts(SessionManager.getInstance(ActivityWebviewLoadBankConnect.this).getWalletId(), 0L, "", -99);
            if (listWalletBankCustom != null
                    && !listWalletBankCustom.getErrorCode().equalsIgnoreCase("112")
                    && !listWalletBankCustom.getErrorCode().equalsIgnoreCase("111")
                    && !listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")
            ) {
                list = new ArrayList<>();
                if (listWalletBankCustom.getListWalletBankAccount() != null && listWalletBankCustom.getListWalletBankAccount().size() > 0) {
                    Log.e("==Type ", type);
                    for (WalletBankCustom bankAccount : listWalletBankCustom.getListWalletBankAccount()) {
                        // For CONNECTBANK, an account counts once its code matches and its status
                        // is 6. For UNCONNECTBANK, it counts at status 5. Any other type always
                        // yields an empty list, so polling then runs until the timer expires.
                        if (type.equalsIgnoreCase("CONNECTBANK")) {
                            Log.e("==bankCode ", bankCode + "/" + bankAccount.getStatus());

                            if (bankAccount.getCode().equalsIgnoreCase(bankCode) && bankAccount.getStatus() == 6) {
                                list.add(bankAccount);
                            }
                        } else if (type.equalsIgnoreCase("UNCONNECTBANK")) {
                            if (bankAccount.getCode().equalsIgnoreCase(bankCode) && bankAccount.getStatus() == 5) {
                                list.add(bankAccount);
                            }
                        }
                    }
                }
            }
            return list;
        }

        public void onCancelled() {
        }

        public void onPostExecute(List<WalletBankCustom> bankAccounts) {
            if (bankAccounts != null && bankAccounts.size() > 0) {
                List<WalletBankCustom> connectedBanks = new ArrayList<>();
                List<WalletBankCustom> napasBankAccounts = new ArrayList<>();
                Iterator<WalletBankCustom> itr = bankAccounts.iterator();
                while (itr.hasNext()) {
                    WalletBankCustom bankAccount = itr.next();
                    if (bankAccount.getStatus() == 3) {
                        connectedBanks.add(bankAccount);
                    } else if (bankAccount.getStatus() == 6) {
                        napasBankAccounts.add(bankAccount);
                    }
                }
            }

        }
    }
}
