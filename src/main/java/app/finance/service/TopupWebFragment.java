/*
 * Hosts a payment gateway page in a WebView and turns its redirect into a checked result.
 * onCreateView reads the order and amount arguments, builds a '#'-separated transaction record in
 * content with a STATUS placeholder, prepares the dialogs and loads redirectUrl through
 * PaymentWebViewClient. When the page reaches a success URL, a CountDownTimer polls the order
 * status with CheckTransactionTask. The final status replaces the placeholder, logTransaction
 * stores the record, and the user is sent to PaymentSuccessActivity, a pending dialog or a failure
 * dialog. A fail URL or a timeout shows a failure dialog that finishes the activity, and onDestroy
 * stops the timer and any running check.
 */
package app.finance.service;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.bank.CheckTransactionTask;
import app.database.TransactionDbHelper;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;


import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;
import com.google.gson.Gson;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Fragment webview
 */
public class TopupWebFragment extends Fragment {
    /**
     * Most recent status check; the poll timer reads its state to avoid overlapping checks, and
     * onDestroy cancels it.
     */
    public CheckTransactionTask statusTask = null;
    public WebView webView;
    public CountDownTimer countDownTimer;
    /**
     * Gateway page URL from the urlRedirect argument, loaded at the end of onCreateView.
     */
    public String redirectUrl;
    /**
     * Order id sent in every status check request.
     */
    public String merchantOrderId;
    /**
     * Groups the fee for the success screen with the default locale's separator, e.g. 12000
     * becomes 12,000 in an English locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");

    /**
     * Shown for status 98; its skip button goes home and its contact button opens the dialer.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Shared failure dialog; its OK listener starts as a no-op and is replaced by one that
     * finishes the activity before a failure is shown.
     */
    public MessageDialog resultDialog;

    /**
     * Payment method code from the arguments; it can become null when the argument is missing,
     * since Bundle.getString returns null then.
     */
    public String paymentSelected = "";
    public String paymentType = "";

    /**
     * Order amount, read with getInt, so it stays 0 when the argument is absent.
     */
    public long sumAmount = 0;

    public LoadingDialog loadingDialog = null;
    /**
     * Display name mapped from paymentSelected; stays empty for unknown codes.
     */
    public String paymentMethodName = "";
    public String bankCode = "";

    public String customerId = "";
    /**
     * Fee in the same unit as sumAmount; 0 shows as the free label on the success screen, and any
     * value is added to the total paid.
     */
    public int fee = 0;
    public int discountAmount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");

        // Any failure while reading arguments is only logged; fields keep whatever was set before
        // the exception.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            getArguments().getString("serviceType");
            getArguments().getString("provinceId");
            getArguments().getInt("channelId");
            InquireResponse inquireResponse = getArguments().getParcelable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            bankCode = getArguments().getString("bankCode");
            customerId = getArguments().getString("customerId");
            fee = getArguments().getInt("fee");
            if (getArguments().getString("feePercent") != null) {
                getArguments().getString("feePercent");
            }
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // Amounts are read in their own try, so an exception in the block above does not skip
        // them.
        try {
            sumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception ex) {

        }

        // Case-insensitive mapping; a null, empty or unrecognized code leaves paymentMethodName
        // empty.
        if (paymentSelected != null) {
            if (!"".equalsIgnoreCase(paymentSelected)) {
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    paymentMethodName = "Tài khoản/Thẻ liên kết";
                } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                    paymentMethodName = "Ví Acme Wallet";
                } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                    paymentMethodName = "Tài khoản/Thẻ nội địa";
                } else if (paymentSelected.equalsIgnoreCase("VISA")) {
                    paymentMethodName = "Thẻ quốc tế";
                }
            }
        }

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow delegates to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });


        // Needs inquirePartnerResponse from the arguments; its payment code goes into the
        // description text.
        String content = "Thanh toán dịch vụ Acme Finance với mã KH " + inquirePartnerResponse.getPaymentCode();
        StringBuilder sbContent = new StringBuilder();
        // Record starts with 20, then the STATUS placeholder that a poll result later replaces
        // with 0, -2 or 2, then the description.
        sbContent.append("20").append("#").append("STATUS").append("#").append(content).append("#");
        PaymentHelper.appendPaymentCode(inquirePartnerResponse, sbContent, "#");
        // Appends account number, bank code, category name and discount, each followed by '#',
        // then sumAmount through appendLongSuffix; the result becomes content.
        this.content = PaymentHelper.appendLongSuffix(sbContent.append(accountNumber).append("#").append(bankCode).append("#").append(categoryName).append("#").append(discountAmount).append("#"), sumAmount, "#");


        // Replaces the loading dialog made in onCreate.
        loadingDialog = new LoadingDialog(getActivity());
        resultDialog = new MessageDialog(getActivity());
        resultDialog.setButtonText(getString(R.string.dialog_ok_button));
        resultDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        MessageDialog alert = resultDialog;
        NoOpAction onDone = new NoOpAction();
        // Until a failure path rewires it, pressing OK only runs the no-op callback.
        alert.okButton.setOnClickListener(new DialogButtonListener(alert, onDone));
        resultDialog = alert;


        confirmDialog = new ConfirmDialog(getActivity());
        // Not cancelable, so the pending dialog closes only through its buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        ConfirmDialog confirm = confirmDialog;
        if (confirm.skipButton != null) {
            confirm.skipButton.setText("Bỏ qua");
        }
        if (confirm.contactButton != null) {
            confirm.contactButton.setText("Liên hệ");
            confirm.contactButton.setVisibility(View.VISIBLE);
        }
        ActionCallback onSkip = new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                // Quay về home
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // New task plus clear task drops the back stack, so the home activity becomes the
                // only one and this fragment's activity is gone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TopupWebFragment.this.startActivity(intent);
            }
        };
        confirm.skipButton.setOnClickListener(new ConfirmDialogPositiveListener(confirm, onSkip));
        ActionCallback onContact = new ActionCallback() {

            @Override
            public void onAction() {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = PaymentHelper.createIntent(loadingDialog, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        };
        confirm.contactButton.setOnClickListener(new CancelButtonListener(confirm, onContact));
        confirmDialog = confirm;


        webView = (WebView) view.findViewById(R.id.webkit);
        PaymentHelper.setupWebChromeClient(webView);
        // JavaScript and DOM storage are turned on for the gateway page; wide viewport with
        // overview mode scales the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //Configure the client to use when opening URLs
        webView.setWebViewClient(new PaymentWebViewClient());
        //Load the initial URL
        webView.loadUrl(redirectUrl);

        return view;
    }

    /**
     * Transaction record built in onCreateView; each final poll result swaps its STATUS
     * placeholder and stores it through logTransaction. String.replace swaps every occurrence, so
     * any other STATUS in the text would change too.
     */
    public String content = "";

    /**
     * Opens a TransactionDbHelper on each call, stores the record, logs and returns the value
     * insertTransaction gives back.
     */
    public long logTransaction(String content) {
        TransactionDbHelper dbHelper = new TransactionDbHelper(getActivity());
        long createTime = dbHelper.insertTransaction(content);
        PaymentHelper.logLongConcat("===========: ", createTime, "paylog");
        return createTime;
    }

    /**
     * Read from the arguments in onCreateView, used for the record text and passed on to
     * PaymentSuccessActivity.
     */
    public InquirePartnerResponse inquirePartnerResponse = null;
    public String accountNumber = "";
    public String categoryName = "";
    public String customerName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and again in onCreateView, which runs after onCreate and replaces this one.
        loadingDialog = new LoadingDialog(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            SessionManager.getInstance(getActivity()).getUserId();
        }

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no new tick starts a check, then any check still running
        // is cancelled; cancel(true) keeps its onPostExecute from running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel(true);
        }
        super.onDestroy();
    }


    /**
     * Routes gateway navigation: success and fail pages are intercepted, and every other URL is
     * loaded in the same WebView.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-negative index from logIndexAndFind means the URL matched a success marker;
            // the call also logs the URL.
            if (PaymentHelper.logIndexAndFind(url, "app://acmewallet.example/thanh-cong",
                    PaymentHelper.concatBuilder("url: ", url, " indexof: "), "PAYLOG",
                    "paymentgw/success.html") >= 0) {
                // Loads an empty URL in place of the success page and shows the loading dialog
                // while polling.
                view.loadUrl("");
                loadingDialog.show();
                // Poll the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000, 5000) {

                    // Last parsed result and a flag set on success; both live in this timer
                    // instance and are read and written by the task callback.
                    CheckTransactionStatusResponseV2 transactionResult;
                    boolean finished = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Blocks a tick that may already be queued after cancel() from acting a
                        // second time. One check at a time: a tick that comes while the last
                        // check is still out is skipped.
                        if (finished || (statusTask != null && statusTask.getStatus() != AsyncTask.Status.FINISHED)) {
                            return;
                        }
                        // Each check sends a fresh request for the same merchantOrderId.
                        CheckTransactionStatusRequestV2 accountRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                        // The check runs in the background and its result is handled when it
                        // comes, so the screen is not held while the status server answers.
                        statusTask = new CheckTransactionTask(accountRequest) {
                            @Override
                            public void onPostExecute(String resultJson) {
                                // Gson returns null for a null or empty body, which falls through
                                // to the failure branch below.
                                transactionResult = new Gson().fromJson(resultJson, CheckTransactionStatusResponseV2.class);
                                Log.e("PAYLOG", "====result: " + transactionResult);

                                // Error code 00 means the status call itself succeeded; only then
                                // is the transaction status read.
                                if (transactionResult != null && transactionResult.getErrorCode() != null && transactionResult.getErrorCode().equalsIgnoreCase("00")) {
                                    PaymentHelper.appendAndLog(PaymentHelper.newBuilder("====paymentType: "), paymentType, "PAYLOG");
                                    // Status 2 is treated as paid: the transaction id is added to
                                    // the record, the timer stops and the success screen opens.
                                    if (transactionResult.getStatus() != null && transactionResult.getStatus().equals("2")) {
                                        content = PaymentHelper.appendObject(new StringBuilder(), content, transactionResult.getTransactionId());
                                        StringBuilder statusLog = new StringBuilder().append("====TransactionStatus==== ");
                                        PaymentHelper.appendResultAndLog(transactionResult, statusLog, "PAYLOG");
                                        // Set first so the onTick guard and the check in the
                                        // failure branch see the success even if cancel throws.
                                        finished = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {

                                        }

                                        // 0 marks the stored record as successful.
                                        content = content.replace("STATUS", "0");
                                        logTransaction(content);

                                        // For example a fee of 2000 gives 2,000đ in an English
                                        // locale; 0 or less keeps the free label.
                                        String feeText = "Miễn phí";
                                        if (fee > 0) {
                                            try {
                                                feeText = decimalFormat.format(fee) + "đ";
                                            } catch (Exception ex) {
                                                feeText = "Miễn phí";
                                            }
                                        }

                                        // Total paid is sumAmount minus discount plus fee; with
                                        // 100000, 5000 and 2000 that is 97000. The int cast
                                        // applies to sumAmount only.
                                        TopupSuccess success = new TopupSuccess(
                                                (int) sumAmount - discountAmount + fee,
                                                paymentMethodName,
                                                feeText,
                                                discountAmount,
                                                transactionResult.getTransactionId(),
                                                AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                customerId,
                                                customerName,
                                                (int) sumAmount,
                                                1
                                        );


                                        Intent intent = new Intent(TopupWebFragment.this.getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", success);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        // Clears the back stack so the success screen cannot
                                        // return to this payment page.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                        TopupWebFragment.this.startActivity(intent);
                                    } else if (transactionResult.getStatus() != null && transactionResult.getStatus().equals("98")) {
                                        // Status 98 is pending: the record is stored with -2 and
                                        // the contact dialog is shown.
                                        content = PaymentHelper.appendObject(new StringBuilder(), content, transactionResult.getTransactionId());
                                        countDownTimer.cancel();

                                        content = content.replace("STATUS", "-2");
                                        logTransaction(content);
                                        confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                        confirmDialog.show();
                                    } else if (transactionResult.getStatus() != null && (transactionResult.getStatus().equals("0") || transactionResult.getStatus().equals("1"))) {
                                        // Still pending: keep polling
                                    } else if (transactionResult.getStatus() != null) {
                                        // Any other non-null status is a failure and is stored
                                        // with 2; a null status with code 00 matches no branch, so
                                        // polling continues.
                                        content = PaymentHelper.appendObject(new StringBuilder(), content, transactionResult.getTransactionId());
                                        countDownTimer.cancel();
                                        content = content.replace("STATUS", "2");
                                        logTransaction(content);

                                        resultDialog.setMessage("Giao dịch không thành công");

                                        MessageDialog alert = resultDialog;
                                        ActionCallback onDone = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        };
                                        // Rewires OK so closing the failure dialog finishes the
                                        // activity.
                                        alert.okButton.setOnClickListener(new DialogButtonListener(alert, onDone));
                                        resultDialog = alert;

                                        resultDialog.show();
                                    }

                                } else {

                                    // An error code other than 00, or no parsable result, stops
                                    // polling and stores the record as failed.
                                    countDownTimer.cancel();

                                    try {
                                        // The replace and the write are guarded so a database
                                        // error does not stop the dialog below.
                                        content = content.replace("STATUS", "2");
                                        logTransaction(content);
                                    } catch (Exception ex) {

                                    }


                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    // No dialog if an earlier check already handled a success.
                                    if (finished) {
                                        return;
                                    }

                                    resultDialog.setMessage("Giao dịch không thành công");

                                    MessageDialog alert = resultDialog;
                                    ActionCallback onDone = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    };
                                    alert.okButton.setOnClickListener(new DialogButtonListener(alert, onDone));
                                    resultDialog = alert;

                                    resultDialog.show();

                                }
                            }
                        };
                        // Runs the check off the main thread; onPostExecute comes back on it.
                        statusTask.execute();
                    }

                    @Override
                    public void onFinish() {
                        // Reached only when 30 seconds pass without a final status, since cancel()
                        // suppresses onFinish. Nothing is logged to the database on this path. A
                        // check still out then is handled when it comes.
                        loadingDialog.dismiss();
                        // Builds a new dialog rather than reusing resultDialog, with OK relabelled
                        // to skip and finishing the activity.
                        MessageDialog alert = new MessageDialog(getActivity());
                        if (alert.okButton != null) {
                            alert.okButton.setText("Bỏ qua");
                            alert.okButton.setVisibility(View.VISIBLE);
                        }
                        alert.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        alert.setMessage("Giao dịch không thành công!");
                        ActionCallback onDone = new ActionCallback() {
                            @Override
                            public void onAction() {
                                getActivity().finish();
                            }
                        };
                        alert.okButton.setOnClickListener(new DialogButtonListener(alert, onDone));
                        alert.show();
                    }
                }.start();

                // Returning false leaves the WebView to handle the URL itself after the empty load
                // above.
                return false;

            } else if (url.indexOf("paymentgw/fail.html") >= 0) {

                // Fail page: shows the same finishing failure dialog as the timeout, with no
                // status check and nothing stored.
                loadingDialog.show();

                view.loadUrl("");
                Log.e("PAYLOG", "that bai: ");
                loadingDialog.dismiss();
                MessageDialog alert = new MessageDialog(getActivity());
                if (alert.okButton != null) {
                    alert.okButton.setText("Bỏ qua");
                    alert.okButton.setVisibility(View.VISIBLE);
                }
                alert.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                alert.setMessage("Giao dịch không thành công!");
                ActionCallback onDone = new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                };
                alert.okButton.setOnClickListener(new DialogButtonListener(alert, onDone));
                alert.show();

                return false;

            }

            // Other URLs load in this WebView; returning true tells it the load was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Any certificate error shows a themed dialog whose only button cancels the load
            // through SslCancelListener; the default handling is not called.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            SslCancelListener onCancel = new SslCancelListener(handler);
            builder.setNegativeButton("Hủy", onCancel);
            builder.create().show();
        }
    }

}
