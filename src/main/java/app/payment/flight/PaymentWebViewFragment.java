/*
 * Hosts a payment gateway page in a WebView and turns its redirects into an outcome for a flight
 * booking. onCreateView reads the order, flight and payment details from the fragment arguments,
 * builds the dialogs and loads the redirect URL, after which PaymentWebViewClient sees each
 * navigation. A URL matching the success marker starts a 30-second CountDownTimer whose ticks run
 * one CheckTransactionTask at a time for the merchant order id. Each reply either opens
 * PaymentSuccessActivity with the booking extras, shows statusDialog or a failure dialog, or lets
 * polling continue. The timer, task, dialogs and paymentParams are fields shared by these
 * callbacks, and onDestroy stops the timer and the task.
 */
package app.payment.flight;

import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;

import app.database.TransactionDbHelper;
import app.payment.bank.CheckTransactionTask;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.google.gson.Gson;

import java.text.DecimalFormat;

public class PaymentWebViewFragment extends Fragment {

    /**
     * Groups digits in threes using the default locale's separator, so 1500000 formats as
     * "1,500,000" under a comma-grouping locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public String redirectUrl;
    public WebView webView;
    public String paymentType, paymentSelected, merchantOrderId;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public CreateOrderRequest createOrderRequest = null;
    public String departTime = "";
    public String returnTime = "";
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    public SearchFlyRequest searchFlyRequest = null;
    /**
     * Read from the int "sumAmount" argument and passed on to PaymentSuccessActivity. It stays 0
     * when the argument is missing.
     */
    public long sumAmount = 0;
    /**
     * Holds the latest status check. onTick starts a new one only when this is null or FINISHED,
     * and onDestroy cancels it.
     */
    public CheckTransactionTask transactionTask;
    public LoadingDialog loadingDialog = null;
    /**
     * Created only when the success URL is seen. The reply branches cancel it once the order
     * settles, and onDestroy cancels it as well.
     */
    public CountDownTimer countDownTimer = null;
    public String bankCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        // Any exception while reading the arguments, such as a null bundle, is logged. Fields that
        // come after the failing call keep their defaults.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            String serviceType = getArguments().getString("serviceType");
            String provinceId = getArguments().getString("provinceId");

            int channelId = getArguments().getInt("channelId");
            InquireResponse paymentCodeInquiryResponseV2 = getArguments().getParcelable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            boolean isPayByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                SessionManager.getInstance(getActivity()).getUserId();
            }
            bankCode = getArguments().getString("bankCode");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // Read in its own try so a failure above does not skip it. getInt returns 0 for a missing
        // key, and a null bundle leaves sumAmount at 0.
        try {
            sumAmount = getArguments().getInt("sumAmount");
        } catch (Exception e) {

        }
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED"))//Thanh toán qua nhà mạng
            {

            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {//Thanh toán qua ví
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {//Thanh toán qua thẻ ATM
            } else if (paymentSelected.equalsIgnoreCase("VISA")) {//Thanh toán qua thẻ quốc tế
            } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {//Thanh toán qua thẻ qticash

            }
        }
        // The back arrow hands control to the activity's own back handling.
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Template whose "STATUS" marker is later replaced with "0", "-2" or "2", after
        // appendToParams has added the transaction id. For payment code ABC it starts as
        // "12#STATUSABC#VEXERE##". This line is outside the try above, so a missing
        // "inquirePartnerResponse" argument throws here.
        paymentParams = "12#STATUS" + inquirePartnerResponse.getPaymentCode() + "#VEXERE##";
        // Replaces the instance built in onCreate. The callbacks below use whichever instance is
        // in the field when they run.
        loadingDialog = new LoadingDialog(getActivity());

        resultDialog = new MessageDialog(getActivity());
        resultDialog.setButtonText(getString(R.string.dialog_ok_button));
        resultDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        // The default OK listener pairs with NoOpAction, so it does nothing beyond what
        // DialogButtonListener does. The failure branches swap it for a listener that finishes the
        // activity.
        resultDialog.positiveButton.setOnClickListener(new DialogButtonListener(resultDialog, new NoOpAction()));

        // Shown when a reply carries status "98". Its two buttons either return home or open the
        // dialer.
        statusDialog = new ConfirmDialog(getActivity());
        statusDialog.setClosable(false);
        statusDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
        // Labels are set only when the dialog exposes the button, but the listeners below assume
        // both buttons exist.
        Button skipButton = statusDialog.negativeButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button contactButton = statusDialog.positiveButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            statusDialog.positiveButton.setVisibility(View.VISIBLE);
        }

        // Skip hides the loader and starts ActivityHome with NEW_TASK and CLEAR_TASK. Together
        // these drop every activity already in the task, including this payment screen.
        statusDialog.negativeButton.setOnClickListener(new CancelButtonListener(statusDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hideLoading();
                Intent mainIntent = new Intent(getActivity(), ActivityHome.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
        }));

        // Contact opens the dialer with the number filled in. ACTION_DIAL leaves it to the user to
        // place the call.
        statusDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(statusDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent callIntent = PaymentHelper.createIntent(loadingDialog, Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:0123456789"));
                startActivity(callIntent);
            }
        }));
        // The chrome client is attached and PaymentWebViewClient is set before loadUrl, so every
        // navigation the gateway page starts passes through the client. JavaScript and DOM storage
        // are enabled so that pages depending on them can run.
        PaymentHelper.attachDefaultChromeClient(webView = (WebView) view.findViewById(R.id.webkit));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new PaymentWebViewClient());
        webView.loadUrl(redirectUrl);

        return view;
    }

    /**
     * Rewritten by appendToParams and by the STATUS replacement in each settled reply branch.
     * Polling stops in those branches, so each one runs the replacement only once.
     */
    public String paymentParams = "";

    /**
     * Reused across replies. Each failure branch sets the message and a listener that finishes the
     * activity, and only then shows the dialog.
     */
    public MessageDialog resultDialog = null;
    public ConfirmDialog statusDialog = null;

    /**
     * Opens a TransactionDbHelper and returns 0 in every case. The reply branches call it right
     * after setting STATUS and ignore the result.
     */
    public long trackScreen() {
        TransactionDbHelper db = new TransactionDbHelper(getActivity());
        long ret = 0;
        return ret;
    }

    /**
     * Builds a loading dialog before any view exists, so the field is set even if onCreateView
     * throws before its own assignment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());

        SessionManager.getInstance(getActivity()).getPhone();
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            SessionManager.getInstance(getActivity()).getUserId();
        }
    }

    /**
     * Cancelling here stops further ticks from starting checks. A cancelled AsyncTask runs
     * onCancelled instead of onPostExecute, so no reply handler reaches a fragment whose activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (transactionTask != null) {
            transactionTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Routes gateway navigations three ways. The success marker starts polling, the fail page
     * shows a failure dialog at once, and any other URL loads in this same WebView.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-negative index from PaymentHelper.logIndexOf selects the success branch. The
            // helper is also given the success-page path and the log tag.
            int indexPayment = PaymentHelper.logIndexOf(url, "app://fenbeno/thanh-cong",
                    PaymentHelper.concat3("url: ", url, " indexof: "),
                    "PAYLOG",
                    "paymentgw/success.html");
            if (indexPayment >= 0) {
                // Loading an empty URL clears the gateway page while the status is being checked.
                view.loadUrl("");
                if (loadingDialog != null) {
                    loadingDialog.showLoading();
                }

                // Ticks once at start and then about every 5 s for 30 s, which gives up to about
                // six checks. onFinish runs only if no reply cancels the timer first.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    public boolean timer1Finish = false;
                    // Holds the latest parsed reply, and each new reply overwrites it.
                    public CheckTransactionStatusResponseV2 checkTransactionStatusResponse;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Set after a confirmed success so that a tick still queued does nothing.
                        // One check at a time: a tick that comes while the last check is still
                        // out is skipped.
                        if (!timer1Finish && (transactionTask == null || transactionTask.getStatus() == AsyncTask.Status.FINISHED)) {

                            // The check is keyed only by the merchant order id taken from the
                            // arguments.
                            CheckTransactionStatusRequestV2 checkTransactionStatusRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                            // The check runs in the background and its result is handled when it
                            // comes, so the screen is not held while the status server answers.
                            transactionTask = new CheckTransactionTask(checkTransactionStatusRequest) {
                                @Override
                                public void onPostExecute(String result) {
                                    // Gson returns null for a null or empty result. A null
                                    // response then falls to the else branch below and is treated
                                    // as a failure.
                                    checkTransactionStatusResponse = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYLOG", "====result: " + checkTransactionStatusResponse);
                                    // Guarded because the response can be null at this point.
                                    try {
                                        Log.e("PAYLOG", "====response: " + checkTransactionStatusResponse.getResponseData());
                                    } catch (Exception e) {

                                    }

                                    // Error code "00" is required before the status is read.
                                    // Status "2" opens the success screen and "98" shows
                                    // statusDialog. Any other non-null status except "0" and "1"
                                    // is a failure. "0", "1" or a null status leave the timer
                                    // running for the next tick.
                                    if (checkTransactionStatusResponse != null && checkTransactionStatusResponse.getErrorCode() != null && checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                        PaymentHelper.logAppended(PaymentHelper.newBuilderFrom("====paymentType: "), paymentType, "PAYLOG");
                                        if (checkTransactionStatusResponse.getStatus() != null && checkTransactionStatusResponse.getStatus().equals("2")) {
                                            // thanh toan thanh cong
                                            appendToParams(PaymentWebViewFragment.this, checkTransactionStatusResponse.getTransactionId());
                                            PaymentHelper.logTransactionStatus(checkTransactionStatusResponse, new StringBuilder().append("====TransactionStatus==== "), "PAYLOG");
                                            timer1Finish = true;
                                            try {
                                                // Wrapped so that an exception from cancel cannot
                                                // stop the success screen from opening below.
                                                countDownTimer.cancel();
                                            } catch (Exception e) {
                                            }

                                            // With payment code ABC, the params now read
                                            // "12#0ABC#VEXERE##" plus whatever appendToParams
                                            // added.
                                            paymentParams = paymentParams.replace("STATUS", "0");
                                            trackScreen();
                                            Intent activity = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            // If a PaymentSuccessActivity is already in the task,
                                            // CLEAR_TOP closes the activities above it instead of
                                            // stacking a second one.
                                            activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.putExtra("createOrderRequest", createOrderRequest);
                                            activity.putExtra("sumAmount", sumAmount);
                                            activity.putExtra("outboundObject", outboundObject);
                                            activity.putExtra("inboundObject", inboundObject);
                                            activity.putExtra("departTime", departTime);
                                            activity.putExtra("returnTime", returnTime);

                                            // This writes the same key again as an int. A Bundle
                                            // keeps only the last value put, so
                                            // PaymentSuccessActivity receives an int, and a total
                                            // above Integer.MAX_VALUE would wrap.
                                            activity.putExtra("sumAmount", (int) sumAmount);
                                            activity.putExtra("paymentType", paymentType);
                                            activity.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            activity.putExtra("searchFlyRequest", searchFlyRequest);
                                            // These fixed values are sent whatever serviceType and
                                            // provinceId the arguments held.
                                            activity.putExtra("provinceId", "FLYNOW");
                                            activity.putExtra("serviceType", "38");
                                            activity.putExtra("bankCode", bankCode);
                                            activity.putExtra("merchantOrderId", merchantOrderId);
                                            startActivity(activity);


                                        } else if (checkTransactionStatusResponse.getStatus() != null && checkTransactionStatusResponse.getStatus().equals("98")) {
                                            appendToParams(PaymentWebViewFragment.this, checkTransactionStatusResponse.getTransactionId());
                                            // No more ticks will start a check. The loader is left
                                            // showing behind statusDialog until Skip hides it.
                                            countDownTimer.cancel();
                                            paymentParams = paymentParams.replace("STATUS", "-2");
                                            trackScreen();
                                            statusDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 0123456789 (nhánh 6) để biết thêm thông tin.");
                                            statusDialog.showDialog();
                                        } else if (checkTransactionStatusResponse.getStatus() != null && !checkTransactionStatusResponse.getStatus().equals("0") && !checkTransactionStatusResponse.getStatus().equals("1")) {
                                            appendToParams(PaymentWebViewFragment.this, checkTransactionStatusResponse.getTransactionId());
                                            countDownTimer.cancel();
                                            paymentParams = paymentParams.replace("STATUS", "2");
                                            trackScreen();
                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            // The listener is replaced on each failure so that OK
                                            // finishes the activity rather than running the
                                            // NoOpAction default.
                                            resultDialog.positiveButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            resultDialog.showDialog();
                                        }
                                    } else {
                                        // An invalid or missing reply ends polling at once.
                                        countDownTimer.cancel();
                                        try {
                                            // Guarded so that an error in this bookkeeping still
                                            // lets the loader hide and the dialog show.
                                            paymentParams = paymentParams.replace("STATUS", "2");
                                            trackScreen();
                                        } catch (Exception e) {
                                        }
                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }
                                        // Once a success has been confirmed, no failure dialog is
                                        // shown over the success screen. The bookkeeping above has
                                        // already run by this point.
                                        if (timer1Finish) {
                                            return;
                                        }

                                        resultDialog.setMessageText("Giao dịch không thành công");
                                        resultDialog.positiveButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                        resultDialog.showDialog();
                                    }
                                }
                            };
                            // Runs the check off the main thread. onPostExecute above is delivered
                            // back on the main thread, where the dialogs can be touched.
                            transactionTask.execute();
                        }
                    }

                    // Runs only when 30 s pass with no cancel, meaning every reply that came was
                    // still "0", "1" or had no status. A check still out then is handled when it
                    // comes.
                    @Override
                    public void onFinish() {
                        // Hides the loader and shows a fresh dialog whose single button finishes
                        // the activity.
                        loadingDialog.hideLoading();
                        MessageDialog failDialog = new MessageDialog(getActivity());
                        if (failDialog.positiveButton != null) {
                            failDialog.positiveButton.setText("Bỏ qua");
                            failDialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        failDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                        failDialog.setMessageText("Giao dịch không thành công!");

                        failDialog.positiveButton.setOnClickListener(new DialogButtonListener(failDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                getActivity().finish();
                            }
                        }));
                        failDialog.showDialog();
                    }
                }.start();
                // Returning false lets the WebView handle the success URL itself after the empty
                // load above.
                return false;
            }
            // Tested only after the success check, so a URL that matches both takes the success
            // path.
            int indexFAIL = url.indexOf("paymentgw/fail.html");
            if (indexFAIL >= 0) {
                // No timer runs on this path, so the failure is shown at once. The dialog's button
                // finishes the activity.
                loadingDialog.hideLoading();
                view.loadUrl("");
                Log.e("PAYLOG", "that bai: ");
                MessageDialog failDialog = new MessageDialog(getActivity());
                if (failDialog.positiveButton != null) {
                    failDialog.positiveButton.setText("Bỏ qua");
                    failDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                failDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                failDialog.setMessageText("Giao dịch không thành công!");

                failDialog.positiveButton.setOnClickListener(new DialogButtonListener(failDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                failDialog.showDialog();
                return false;
            }

            // Any other URL is loaded into this same WebView. Returning true tells the WebView the
            // navigation was handled here, so it does not start the load again itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
            // The default WebViewClient handling cancels the load, so the dialog below only
            // informs the user. Its "Hủy" button has no listener and just dismisses.
            super.onReceivedSslError(view, handler, error);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", null);
            builder.create().show();
        }
    }

    /**
     * Stores in the given fragment, and returns, whatever PaymentHelper.appendObject builds from
     * the current params and the value. The reply branches pass the transaction id and call this
     * before replacing STATUS.
     */
    public static String appendToParams(PaymentWebViewFragment activity, Object appendValue) {
        return activity.paymentParams = PaymentHelper.appendObject(new StringBuilder(), activity.paymentParams, appendValue);
    }
}
