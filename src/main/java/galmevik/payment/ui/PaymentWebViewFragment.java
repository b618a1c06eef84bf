/*
 * Shows a payment gateway page in a WebView and waits for it to navigate to a success or a fail
 * return address. A success return starts a 30 s CountDownTimer whose ticks run
 * CheckTransactionTask one at a time for merchantOrderId. The parsed status then picks the success
 * screen, a support dialog or a failure dialog. A fail return goes straight to the failure dialog.
 * Each final outcome swaps the STATUS marker in logData for a code and stores the record through
 * fetchAmount, and onDestroy cancels the timer and any check still running.
 */
package galmevik.payment.ui;

import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.config.DeviceUtils;
import app.database.TransactionDbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.payment.bank.CheckTransactionTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

public class PaymentWebViewFragment extends Fragment {
    public static final String TAG = PaymentWebViewFragment.class.getSimpleName();

    /**
     * First page loaded into the WebView, taken from the "urlRedirect" argument.
     */
    public String redirectUrl;
    /**
     * Wrapped into each CheckTransactionStatusRequestV2 that the polling timer sends.
     */
    public String merchantOrderId;
    /**
     * Compared case-insensitively with "GALMEVIK". Only that value reaches the status-specific
     * handling; any other value is reported as unsupported.
     */
    public String paymentType = "";

    public WebView webView;

    /**
     * Created when a success return is seen. It stops on a final status, on onDestroy, or when its
     * 30 s run out.
     */
    public CountDownTimer statusTimer;
    /**
     * Latest status check; a new one starts only while this is null or FINISHED.
     */
    public CheckTransactionTask statusTask;

    /**
     * Created in onCreate, which runs before onCreateView, so the callbacks built there can
     * already use it.
     */
    public LoadingDialog loadingDialog = null;
    public MessageDialog resultDialog;
    public ConfirmDialog supportDialog;

    /**
     * Read from the int "sumAmount" argument, so it never exceeds int range; it is cast back to
     * int for TopupSuccess.
     */
    public long sumAmount = 0;
    public int discountAmount = 0;
    public String paymentSelected = "";
    public String paymentMethodName = "";

    private DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Each outcome replaces STATUS with a code before storing: "0" when the success screen opens,
     * "-2" when the support dialog is shown, "2" on failure.
     */
    public String logData = "";
    public String bankCode = "";
    public String receivePhone = "";

    public String serviceType = "0";
    public String supplierValue = "";

    /**
     * Forms the start of logData and is passed on to the success screen.
     */
    public String historyDetail = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        new Calligrapher(this.getActivity()).setFont(view, "OpenSans-Regular.ttf");

        // A key missing from the Bundle gives null for a string and 0 for an int. An exception,
        // such as one from a null Bundle, ends the block early and leaves the later fields at
        // their defaults.
        Bundle arguments = getArguments();
        try {
            redirectUrl = arguments.getString("urlRedirect");
            merchantOrderId = arguments.getString("merchantOrderId");
            paymentType = arguments.getString("paymentType");
            paymentSelected = arguments.getString("paymentSelected");
            arguments.getString("serviceType");
            receivePhone = arguments.getString("receivePhone");
            supplierValue = arguments.getString("supplierValue");
            arguments.getInt("channelId");
            bankCode = arguments.getString("bankCode");
            discountAmount = arguments.getInt("discountAmount");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // Kept as a separate block so that a failure above does not stop sumAmount and
        // historyDetail from being read; any exception here is ignored.
        try {
            sumAmount = arguments.getInt("sumAmount");
            historyDetail = arguments.getString("historyDetail");

            arguments.getString("billingInquireResponse");
            InquirePartnerResponse inquirePartnerResponse = (InquirePartnerResponse) arguments.getSerializable("inquirePartnerResponse");
            Student student = (Student) arguments.getSerializable("student");

        } catch (Exception e) {

        }

        // Maps the selected method to the label shown on the success screen; an empty or
        // unrecognised value leaves paymentMethodName empty.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethodName = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethodName = "Ví Northwind";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethodName = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethodName = "Thẻ quốc tế";
            }
        }

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        try {
            DeviceUtils.getProviderName(supplierValue);
        } catch (Exception e) {

        }

        // History record; "STATUS" is replaced with the final transaction state before saving
        logData = historyDetail + "#STATUS#" + this.bankCode + "#" + this.serviceType + "#" + this.discountAmount + "#";
        // PaymentHelper.appendLongSuffix adds sumAmount to the record using "#". The transaction
        // ID is appended later, once a status check returns one.
        logData = PaymentHelper.appendLongSuffix(new StringBuilder(logData), sumAmount, "#");

        webView = (WebView) view.findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        // Scripts and DOM storage are turned on for the gateway page, and wide viewport with
        // overview mode fits the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // From here on, navigations go through PaymentWebViewClient, where the success and fail
        // returns are caught.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.loadUrl(redirectUrl);
        // Shared result dialog: each outcome resets its message and OK action before showing it,
        // so the do-nothing OK set here is only the starting state.
        resultDialog = new MessageDialog(getActivity());
        resultDialog.setButtonText(this.getString(R.string.dialog_ok_button));
        resultDialog.setTitle(getString(R.string.phone_ban_dialog_title));

        resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new NoOpDialogAction()));

        // Shown for a pending payment. It cannot be cancelled, so the user must choose the
        // positive (skip) or the negative (contact) button.
        supportDialog = new ConfirmDialog(getActivity());
        supportDialog.setCancelable(false);
        supportDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));

        if (supportDialog.positiveButton != null) {
            supportDialog.positiveButton.setText("Bỏ qua");
        }
        if (supportDialog.negativeButton != null) {
            supportDialog.negativeButton.setText("Liên hệ");
            supportDialog.negativeButton.setVisibility(View.VISIBLE);
        }

        // Positive button: closes the loading dialog and opens ActivityHome as a fresh task, which
        // clears this payment flow from the back stack.
        final ActionCallback buyCallback = new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };

        supportDialog.positiveButton.setOnClickListener(new ConfirmDialogPositiveListener(supportDialog, buyCallback));
        // Negative button: opens the phone dialer with the support line filled in. ACTION_DIAL
        // leaves placing the call to the user.
        final ActionCallback cancelCallback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent i = PaymentHelper.createIntent(loadingDialog, Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:18005550"));
                startActivity(i);
            }
        };
        supportDialog.negativeButton.setOnClickListener(new CancelButtonListener(supportDialog, cancelCallback));

        return view;
    }

    /**
     * Inserts value as a transaction row through TransactionDbHelper and returns what
     * insertTransaction gives back, after logging it; nothing is read. Callers pass logData after
     * STATUS has been replaced.
     */
    public long fetchAmount(String value) {
        TransactionDbHelper dbHelper = new TransactionDbHelper(getActivity());
        long ret = dbHelper.insertTransaction(value);

        PaymentHelper.logLongConcat("===========: ", ret, "db_log");
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(getActivity());

        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            SessionManager.getInstance(getActivity()).getUserId();
        }
    }

    /**
     * Watches the gateway's navigations: a success return starts status polling, a fail return
     * shows the failure at once, and other URLs are loaded in the same WebView.
     */
    public class PaymentWebViewClient extends WebViewClient {
        public PaymentWebViewClient() {

        }

        /**
         * super applies the WebViewClient default, which cancels the load. The dialog only shows
         * the invalid-certificate message with a close button.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PaymentWebViewFragment.this.getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", null);
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // PaymentHelper.logIndexOf logs and checks url against the success markers; a
            // non-negative result is taken as a success return.
            if (PaymentHelper.logIndexOf(url, "app://fenbeno/thanh-cong", PaymentHelper.concat3("url: ", url, " indexof: "), "WEBVIEW_LOG", "paymentgw/success.html") >= 0) {
                view.loadUrl("");

                // Stays up while polling and is dismissed by onFinish or by most of the final
                // branches below.
                loadingDialog.show();

                // Poll the transaction status every 5 seconds for up to 30 seconds
                statusTimer = new CountDownTimer(30000, 5000) {
                    // Kept across ticks so onFinish can read the last status seen, or null while
                    // no check has answered, which onFinish takes as failed.
                    CheckTransactionStatusResponseV2 response;
                    // Set only by a status "2" result. It stops later ticks from starting checks
                    // and keeps a late error result from showing a failure dialog.
                    boolean completed = false;

                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still
                        // out is skipped.
                        if ((!completed) && (statusTask == null || statusTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            CheckTransactionStatusRequestV2 statusRequest = new CheckTransactionStatusRequestV2(merchantOrderId);

                            // The check runs in the background and its result is handled when it
                            // comes, so the screen is not held while the status server answers.
                            statusTask = new CheckTransactionTask(statusRequest) {
                                @Override
                                public void onPostExecute(String result) {
                                    Gson parser = new Gson();
                                    // Gson parses a null result to null, which falls to the
                                    // failure branch below.
                                    response = parser.fromJson(result, CheckTransactionStatusResponseV2.class);

                                    Log.e("PAYMENT_LOG", "====result: " + response);

                                    if (response != null) {
                                        Log.e("PAYMENT_LOG", "====ERRCODE: " + response.getErrorCode() + "===" + response.getStatus());
                                    }

                                    // Needs a parsed response whose error code is "00" in any
                                    // case. Otherwise this check counts as failed at once, without
                                    // waiting for further ticks.
                                    if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                                        PaymentHelper.logAppended(PaymentHelper.newBuilderFrom("====paymentType: "), paymentType, "PAYMENT_LOG");

                                        // Only GALMEVIK payments are handled. Any other type is recorded as
                                        // failed and reported as unsupported.
                                        if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                                            // Status "2": the record gets "0", the timer is
                                            // cancelled so onFinish never runs, and the success
                                            // screen opens.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                // The transaction ID becomes the record's last
                                                // field, after the amount.
                                                logData += response.getTransactionId();
                                                PaymentHelper.logTransactionStatus(response, new StringBuilder().append("====TransactionStatus==== "), "PAYMENT_LOG");
                                                completed = true;

                                                try {
                                                    statusTimer.cancel();
                                                } catch (Exception e) {

                                                }
                                                logData = logData.replace("STATUS", "0");
                                                fetchAmount(logData);

                                                // The first argument is the amount after discount.
                                                // For example, sumAmount 100000 and discountAmount
                                                // 5000 give 95000; the full sumAmount is passed as
                                                // well.
                                                TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount - discountAmount,
                                                        paymentMethodName,
                                                        "Miễn phí", discountAmount,
                                                        response.getTransactionId(),
                                                        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        PaymentWebViewFragment.this.receivePhone,
                                                        "GALMEVIK", (int) sumAmount, 1);

                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "GALMEVIK");
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("bankCode", bankCode);
                                                // NEW_TASK with CLEAR_TASK removes this activity
                                                // from the back stack, so Back cannot return to the
                                                // gateway page.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                logData += response.getTransactionId();
                                                statusTimer.cancel();
                                                logData = logData.replace("STATUS", "-2");
                                                fetchAmount(logData);

                                                supportDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.");
                                                supportDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {
                                                logData += response.getTransactionId();
                                                statusTimer.cancel();

                                                logData = logData.replace("STATUS", "2");
                                                fetchAmount(logData);

                                                resultDialog.setMessage("Giao dịch không thành công");
                                                // OK closes the hosting activity.
                                                final ActionCallback buyCallback = new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                };
                                                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, buyCallback));
                                                resultDialog.show();
                                            }
                                        } else {
                                            // The loading dialog is dismissed and the record is
                                            // stored with "2"; the dialog's OK runs
                                            // UnsupportedPaymentAction.
                                            logData += response.getTransactionId();
                                            statusTimer.cancel();
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                            try {
                                                logData = logData.replace("STATUS", "2");

                                                fetchAmount(logData);
                                            } catch (Exception e) {

                                            }
                                            resultDialog.setMessage("Loại thanh toán không có!");
                                            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new UnsupportedPaymentAction()));
                                            resultDialog.show();
                                        }
                                    } else {
                                        // Reached when the response is null or its error code is
                                        // not "00". The timer stops, so no further check is made.
                                        statusTimer.cancel();
                                        try {
                                            logData = logData.replace("STATUS", "2");

                                            fetchAmount(logData);
                                        } catch (Exception e) {

                                        }
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        // A success that was already handled gets no failure
                                        // dialog.
                                        if (completed) return;
                                        resultDialog.setMessage("Giao dịch không thành công");
                                        resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                        resultDialog.show();
                                    }
                                }
                            };
                            // The task runs off the main thread, and AsyncTask delivers
                            // onPostExecute above on the main thread, where the dialogs and timer
                            // can be touched.
                            statusTask.execute();
                        }
                    }

                    // Runs only if no tick cancelled the timer, about 30 s after start. It uses
                    // the last response kept. A check still out then is handled when it comes.
                    public void onFinish() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A last status of "1" counts as pending: the record gets "-2" and the
                        // support dialog is shown. Anything else ends as a failure recorded with
                        // "2".
                        if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                            logData = logData.replace("STATUS", "-2");

                            supportDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.");
                            supportDialog.show();
                        } else {
                            logData = logData.replace("STATUS", "2");

                            // The relabelled OK button and the new title stay on resultDialog for
                            // the rest of the fragment's life.
                            if (resultDialog.okButton != null) {
                                resultDialog.okButton.setText("Bỏ qua");
                                resultDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            resultDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            resultDialog.setMessage("Giao dịch không thành công");
                            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    try {
                                        getActivity().finish();
                                    } catch (Exception e) {

                                    }
                                }
                            }));
                            resultDialog.show();
                        }
                        try {
                            // Runs for both branches; an exception from the database is only
                            // logged.
                            fetchAmount(logData);
                        } catch (Exception e) {
                            PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                        }
                    }
                };

                // CountDownTimer runs its first tick right at start, so the first check does not
                // wait 5 s.
                statusTimer.start();
                // Returning false lets the WebView handle the URL itself.
                return false;
            }

            // Fail return: no status check is made. The record is stored with "2", and the failure
            // dialog's OK closes the activity.
            if (url.indexOf("paymentgw/fail.html") >= 0) {
                loadingDialog.show();
                view.loadUrl("");

                Log.e("WEBVIEW_LOG", "that bai: ");
                loadingDialog.dismiss();
                try {
                    logData = logData.replace("STATUS", "2");

                    fetchAmount(logData);
                } catch (Exception e) {

                }

                resultDialog.setMessage("Giao dịch không thành công!");
                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));

                resultDialog.show();
                return false;
            } else {
                // Any other URL is loaded explicitly, and returning true tells the WebView the app
                // has handled it.
                view.loadUrl(url);
            }

            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen is tracked only when the host is a BaseActivity; other hosts are skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenName(PaymentWebViewFragment.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        // Stops polling so that no tick or result touches the fragment after it is gone.
        // cancel(true) also makes AsyncTask skip onPostExecute for the cancelled task.
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel(true);
        }
        super.onDestroy();
    }

}
