/*
 * Shows a payment gateway page in a WebView set up from the fragment arguments, then watches its
 * navigation for the gateway's success and fail URLs. On a success URL it checks the order's
 * transaction status in the background every five seconds for thirty seconds. The reply leads to a
 * success screen, a pending dialog with a call option, or a failure dialog. Outcomes are recorded
 * by replacing the STATUS placeholder in a '#'-separated string built in onCreateView and storing
 * it through saveStatusRecord. The WebView client, the timer and the check tasks all share the
 * fragment fields set in onCreateView, and onDestroy stops any timer or check that is still
 * running.
 */
package app.payment.qr.detail;

import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.payment.bank.CheckTransactionTask;
import app.signup.dialog.CallNowDialogFragment;
import app.database.TransactionDbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

public class TopupWebViewFragment extends Fragment {

    public WebView webView;
    /**
     * Read from the "urlRedirect" argument; loadData decides whether it is treated as an address
     * or as page content.
     */
    public String redirectUrl;
    /**
     * Order ID sent with every status check; nothing in this class changes it after onCreateView
     * reads it.
     */
    public String merchantOrderId;
    /**
     * Payment method key from the arguments; onCreateView maps it to paymentLabel, which goes into
     * the TopupSuccess model.
     */
    public String paymentSelected = "";
    /**
     * Decides how a reply with errorCode "00" is read: only "QRCODE_TYPE1" has its status
     * examined, and any other type ends polling as a failure.
     */
    public String paymentType = "";
    /**
     * Nothing in this class assigns it after its initializer, so it enters statusParams as an
     * empty field.
     */
    public String extraInfo = "";
    public int discountAmount = 0;
    public String bankCode = "";
    /**
     * Gross amount before discount and fee; the success paths send sumAmount - discountAmount +
     * fee as the charged total.
     */
    public int sumAmount = 0;
    public String paymentLabel = "";

    /**
     * The running poll timer; a new one is created each time a success URL is seen, and it is
     * cancelled by the reply handlers and by onDestroy.
     */
    public CountDownTimer statusTimer;
    /**
     * Single-button dialog used for failure messages; each branch that shows it first installs its
     * own OK listener.
     */
    public MessageDialog resultDialog;
    /**
     * Pending dialog with skip and call buttons, built once in onCreateView; later code only
     * changes its message text before showing it.
     */
    public ConfirmDialog confirmDialog;
    /**
     * The most recent status check; onTick starts a new one only when this is null or finished,
     * and onDestroy cancels it.
     */
    public CheckTransactionTask statusTask;

    public LoadingDialog loadingDialog = null;
    public CheckQrCodeHccResponse qrCodeResponse;
    public String customerId = "";
    public int fee = 0;
    public QrContent qrContent;
    /**
     * Groups the fee digits by thousands for the success screen; the grouping separator follows
     * the default locale.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * Record written to the transaction database. The outcome code replaces its STATUS placeholder
     * with "0" on success, "-2" when pending or "2" on failure, and appends the transaction ID
     * when a reply carries one. Once the placeholder is gone, later replace calls find nothing to
     * change, so the first outcome written stays in the string.
     */
    public String statusParams = "";
    /**
     * When true, redirectUrl is loaded as markup rather than fetched; defaults to false when the
     * argument is absent.
     */
    public boolean loadData = false;

    /**
     * Reads the arguments, builds the record string, configures and loads the WebView, and
     * prepares both dialogs. The WebView client set here is what later drives polling and saving.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        new Calligrapher(getActivity()).setFont(rootView, "OpenSans-Regular.ttf");
        // Any exception here skips the reads that follow it, so those fields keep their initial
        // values; the error is only logged.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");

            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            String serviceType = getArguments().getString("serviceType");
            String provinceId = getArguments().getString("provinceId");
            int channelId = getArguments().getInt("channelId");
            InquireResponse data = getArguments().getParcelable("inquireResponse");
            bankCode = getArguments().getString("bankCode");
            sumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
            // Caught separately so a failed cast leaves qrCodeResponse null while the remaining
            // arguments are still read.
            try {
                qrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } catch (Exception ex) {

            }
            qrContent = (QrContent) getArguments().getSerializable("qrContent");
            customerId = getArguments().getString("customerId");
            fee = getArguments().getInt("fee");

            String feePercent = "0";
            if (getArguments().getString("feePercent") != null) {
                feePercent = getArguments().getString("feePercent");
            }

            loadData = getArguments().getBoolean("isLoadData", false);
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // getString returns null for a missing key, hence the null check. Matching ignores case,
        // and any other value leaves paymentLabel empty.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {

            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentLabel = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentLabel = "Ví Walletly";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentLabel = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentLabel = "Thẻ quốc tế";
            }
        }

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // TextUtils.isEmpty covers both null and "", so a missing partner code becomes an empty
        // field rather than the text null that StringBuilder would write.
        String partnerCode = "";
        if (!TextUtils.isEmpty(qrContent.partnerCode)) {
            partnerCode = qrContent.partnerCode;
        }

        // Fields are joined by '#'. With discountAmount 5000 and sumAmount 100000 the string ends
        // "#5000#100000####", and a later += adds the transaction ID after that last '#'. QR
        // fields other than partnerCode that are null are written as the text null.
        statusParams = new StringBuilder("56#STATUS#QR Code#")
                .append(qrContent.supplierName).append("#")
                .append(qrContent.serviceName).append("#")
                .append(qrContent.placeCode).append("##")
                .append(qrContent.billNumber).append("#")
                .append(qrContent.payerName).append("#")
                .append(partnerCode).append("#")
                .append(qrContent.promotionAmount).append("#")
                .append(bankCode).append("#")
                .append(extraInfo).append("#")
                .append(discountAmount).append("#")
                .append(sumAmount).append("####")
                .toString();

        loadingDialog = new LoadingDialog(getActivity());
        webView = (WebView) rootView.findViewById(R.id.webkit);
        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript and DOM storage are switched on so scripts on the loaded page can run and use
        // web storage. The wide viewport with overview mode fits the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // This client sees each navigation and page finish, which is how the gateway result URLs
        // are detected.
        webView.setWebViewClient(new PaymentWebViewClient());

        // loadDataWithBaseURL takes the markup itself with the given MIME type and encoding, so this path
        // expects page content in redirectUrl.
        if (loadData) {
            webView.loadDataWithBaseURL(null, redirectUrl, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(redirectUrl);
        }

        // The OK callback set here is empty; each outcome branch installs its own listener before
        // it shows the dialog.
        resultDialog = new MessageDialog(getActivity());
        resultDialog.setButtonText(getString(R.string.dialog_ok_button));
        resultDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
            @Override
            public void onAction() {

            }
        }));

        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setDismissible(false);
        confirmDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
        Button cancelButton = confirmDialog.cancelButton;
        if (cancelButton != null) {
            cancelButton.setText("Bỏ qua");
        }
        Button confirmButton = confirmDialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setText("Gọi ngay");
            confirmDialog.confirmButton.setVisibility(View.VISIBLE);
        }
        // Skip: hides the loading overlay and starts ActivityHome with NEW_TASK and CLEAR_TASK,
        // which clears the current task so back cannot return to this payment flow.
        confirmDialog.cancelButton.setOnClickListener(new CancelButtonListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hideLoading();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        // Call: hides the loading overlay and opens the dialer with the hotline number filled in.
        // ACTION_DIAL only opens the dialer; the user still places the call.
        confirmDialog.confirmButton.setOnClickListener(new ConfirmDialogPositiveListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.hideLoading();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        }));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            String userID = SessionManager.getInstance(getActivity()).getUserId();
        }

    }

    /**
     * Stops polling so no tick or reply handler runs against a destroyed fragment.
     * AsyncTask.cancel(true) also keeps onPostExecute from being called for a check still in
     * flight.
     */
    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Recognises the gateway result pages by a substring of the URL. A success page starts status
     * polling, and a fail page saves a failure and shows the failure dialog. The same logic sits
     * in both onPageFinished and shouldOverrideUrlLoading, and only onPageFinished also accepts
     * token_success.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);

            // indexOf >= 0 and contains are the same substring test; the token_success form is
            // matched only here.
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
                view.loadUrl("");
                // The overlay stays up while polling. It is hidden by onFinish, by the error and
                // unsupported-type reply branches, or by the pending dialog's buttons.
                loadingDialog.showLoading();
                // poll the transaction status every 5 seconds for up to 30 seconds
                statusTimer = new CountDownTimer(30000, 5000) {
                    // Holds the latest parsed reply, or null while no check has answered, which
                    // onFinish takes as failed. The first tick fires right after start(), so at
                    // most six requests are sent before onFinish.
                    CheckTransactionStatusResponseV2 result;
                    // Set only when status "2" arrives; after that no new check is sent, and an
                    // error reply that still lands shows no failure dialog.
                    boolean isCancel = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still out
                        // is skipped.
                        if (!isCancel && (statusTask == null || statusTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            // Each check carries only the order ID taken from the arguments.
                            CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                            // The check runs in the background and its reply is parsed when it comes,
                            // so the screen is not held while the status server answers.
                            statusTask = new CheckTransactionTask(request) {
                                @Override
                                public void onPostExecute(String resultString) {
                                    Gson parser = new Gson();
                                    // Gson returns null for a null or empty reply, which then
                                    // fails the test below and is handled as a failure.
                                    result = parser.fromJson(resultString, CheckTransactionStatusResponseV2.class);
                                    Log.e("LANHHH", "====result: " + result);

                                    // Only errorCode "00", compared ignoring case, lets the status
                                    // be examined. Any other code, a missing code or no parsed
                                    // reply goes to the last else, which ends polling as a failure
                                    // at once.
                                    if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("LANHHH", "====paymentType: " + paymentType);
                                        if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            // Status "2" is the success case. The ID is appended,
                                            // further checks are blocked, and the record is saved
                                            // with "0" before the success screen opens.
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                //success
                                                statusParams += result.getTransactionId();
                                                Log.e("LANHHH", "====TransactionStatus==== " + result.getTransactionId());
                                                // Set before the timer is cancelled, so a tick still
                                                // delivered after this point sends no further check.
                                                isCancel = true;
                                                try {
                                                    statusTimer.cancel();
                                                } catch (Exception ex) {

                                                }
                                                // The ID was appended before the replace, so the
                                                // saved string carries both the final status and the
                                                // transaction ID.
                                                statusParams = statusParams.replace("STATUS", "0");
                                                saveStatusRecord(statusParams);

                                                // Fee text for the success screen: the fixed label
                                                // when fee is 0 or less, otherwise the grouped
                                                // amount with a đ suffix. For example, 1100 gives
                                                // 1,100đ under an English default locale.
                                                String feeStr = "Miễn phí";
                                                if (fee > 0) {
                                                    try {
                                                        feeStr = formatter.format(fee) + "đ";
                                                    } catch (Exception ex) {
                                                    }
                                                }

                                                // Charged total; for example, sumAmount 100000,
                                                // discountAmount 5000 and fee 1100 give 96100. The
                                                // same sum is sent again as the sumAmount extra.
                                                int realAmount = sumAmount - discountAmount + fee;
                                                TopupSuccess model = new TopupSuccess(realAmount, paymentLabel, feeStr, discountAmount, result.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()), customerId, "EVN", sumAmount, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", model);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("bankCode", bankCode);
                                                intent.putExtra("checkQrCodeResponse", qrCodeResponse);
                                                intent.putExtra("qrContent", qrContent);

                                                intent.putExtra("customerId", customerId);
                                                intent.putExtra("sumAmount", sumAmount - discountAmount + fee);
                                                // NEW_TASK with CLEAR_TASK removes the current task,
                                                // so back from the success screen cannot return to
                                                // this WebView.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                statusParams += result.getTransactionId();
                                                statusTimer.cancel();

                                                statusParams = statusParams.replace("STATUS", "-2");
                                                saveStatusRecord(statusParams);

                                                confirmDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                                confirmDialog.showDialog();
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                statusParams += result.getTransactionId();
                                                statusTimer.cancel();
                                                statusParams = statusParams.replace("STATUS", "2");
                                                saveStatusRecord(statusParams);

                                                resultDialog.setMessageText("Giao dịch không thành công");
                                                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                }));
                                                resultDialog.showDialog();
                                                resultDialog.setMessageText("Giao dịch không thành công");
                                                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                }));
                                                resultDialog.showDialog();
                                            }
                                        } else {
                                            statusParams += result.getTransactionId();
                                            statusTimer.cancel();
                                            if (loadingDialog != null) {
                                                loadingDialog.hideLoading();
                                            }
                                            try {
                                                statusParams = statusParams.replace("STATUS", "2");
                                                saveStatusRecord(statusParams);
                                            } catch (Exception ex) {
                                            }

                                            resultDialog.setMessageText("Loại thanh toán không có!");
                                            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {

                                                }
                                            }));
                                            resultDialog.showDialog();
                                        }

                                    } else {
                                        // An error reply or an unparsed reply stops polling and
                                        // saves failure at once, without waiting for the remaining
                                        // ticks.
                                        statusTimer.cancel();

                                        try {
                                            statusParams = statusParams.replace("STATUS", "2");
                                            saveStatusRecord(statusParams);
                                        } catch (Exception ex) {
                                        }

                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }

                                        // Skips the dialog once a success reply has set isCancel,
                                        // because the success screen has already been started.
                                        if (!isCancel) {

                                            resultDialog.setMessageText("Giao dịch không thành công");
                                            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            resultDialog.showDialog();
                                        }


                                    }
                                }
                            };
                            // onPostExecute runs on the main thread, which is why the handler
                            // above can work with the dialogs and start activities directly.
                            statusTask.execute();
                        }
                    }

                    // Runs only when no reply cancelled the timer, that is, when every reply
                    // examined had errorCode "00", QRCODE_TYPE1 and status "0", "1" or none, or
                    // none has come yet. A final "1" counts as pending ("-2" plus the hotline
                    // dialog); anything else, or no reply, counts as failure. The record is saved
                    // once, after the dialog is shown.
                    @Override
                    public void onFinish() {
                        if (loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }

                        if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                            statusParams = statusParams.replace("STATUS", "-2");

                            confirmDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                            confirmDialog.showDialog();
                        } else {
                            statusParams = statusParams.replace("STATUS", "2");
                            // These changes to the OK button and the title stay on the shared
                            // resultDialog for any later time it is shown.
                            Button okButton = resultDialog.okButton;
                            if (okButton != null) {
                                okButton.setText("Bỏ qua");
                                resultDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            resultDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                            resultDialog.setMessageText("Giao dịch không thành công");
                            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            }));
                            resultDialog.showDialog();

                        }

                        // Wrapped so that a database error is only logged and does not escape the
                        // timer callback.
                        try {
                            saveStatusRecord(statusParams);
                        } catch (Exception e) {
                            Log.e(CallNowDialogFragment.TAG, "exception = " + e.getMessage());
                        }
                    }
                }.start();
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                loadingDialog.showLoading();
                view.loadUrl("");
                Log.e("LANHH", "that bai: ");
                loadingDialog.hideLoading();

                try {
                    statusParams = statusParams.replace("STATUS", "2");
                    saveStatusRecord(statusParams);
                } catch (Exception ex) {
                }

                resultDialog.setMessageText("Giao dịch không thành công!");
                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                resultDialog.showDialog();
            }
        }

        /**
         * Handles each navigation the WebView offers it. Success and fail URLs are dealt with here
         * as in onPageFinished, and any other URL is loaded in this same WebView through loadUrl.
         * Every path returns true, so the WebView never performs its own default load of the URL
         * it was offered.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            Log.e("LANHH", "url: " + url + " indexof: " + url.indexOf("app://wallet.example/thanh-cong"));
            // Only success.html is matched here; a token_success URL takes the last branch, is
            // loaded, and is then caught by onPageFinished.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");

                // isAdded keeps the overlay from being shown once the fragment is no longer
                // attached to its activity.
                if (TopupWebViewFragment.this.isAdded()) {
                    loadingDialog.showLoading();
                }

                // poll the transaction status every 5 seconds for up to 30 seconds
                statusTimer = new CountDownTimer(30000, 5000) {
                    // Shared between the replies and onFinish in the same way as in the
                    // onPageFinished timer: onFinish reads the latest reply from here.
                    CheckTransactionStatusResponseV2 result;
                    boolean isCancel = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still out
                        // is skipped.
                        if (!isCancel && (statusTask == null || statusTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                            statusTask = new CheckTransactionTask(request) {
                                @Override
                                public void onPostExecute(String resultString) {
                                    Gson parser = new Gson();
                                    result = parser.fromJson(resultString, CheckTransactionStatusResponseV2.class);
                                    Log.e("LANHHH", "====result: " + result);

                                    if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("LANHHH", "====paymentType: " + paymentType);
                                        if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            // Same status branches as the onPageFinished copy: "2"
                                            // success, "98" pending, and other values except "0"
                                            // and "1" failure.
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                //success
                                                statusParams += result.getTransactionId();
                                                Log.e("LANHHH", "====TransactionStatus==== " + result.getTransactionId());
                                                isCancel = true;
                                                try {
                                                    statusTimer.cancel();
                                                } catch (Exception ex) {

                                                }

                                                statusParams = statusParams.replace("STATUS", "0");
                                                saveStatusRecord(statusParams);

                                                String feeStr = "Miễn phí";
                                                if (fee > 0) {
                                                    try {
                                                        feeStr = formatter.format(fee) + "đ";
                                                    } catch (Exception ex) {
                                                    }
                                                }

                                                // Unlike the onPageFinished copy, this one hides the
                                                // overlay before the success screen starts.
                                                loadingDialog.hideLoading();

                                                int realAmount = sumAmount - discountAmount + fee;
                                                TopupSuccess model = new TopupSuccess(realAmount, paymentLabel, feeStr, discountAmount, result.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()), customerId, "EVN", sumAmount, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", model);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("bankCode", bankCode);
                                                intent.putExtra("checkQrCodeResponse", qrCodeResponse);
                                                intent.putExtra("customerId", customerId);
                                                intent.putExtra("sumAmount", sumAmount - discountAmount + fee);
                                                intent.putExtra("qrContent", qrContent);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                statusParams += result.getTransactionId();
                                                statusTimer.cancel();
                                                statusParams = statusParams.replace("STATUS", "-2");
                                                saveStatusRecord(statusParams);

                                                confirmDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                                confirmDialog.showDialog();
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                statusParams += result.getTransactionId();
                                                statusTimer.cancel();

                                                statusParams = statusParams.replace("STATUS", "2");
                                                saveStatusRecord(statusParams);

                                                resultDialog.setMessageText("Giao dịch không thành công");
                                                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                }));
                                                resultDialog.showDialog();
                                                resultDialog.setMessageText("Giao dịch không thành công");
                                                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                }));
                                                resultDialog.showDialog();
                                            }
                                        } else {
                                            statusParams += result.getTransactionId();
                                            statusTimer.cancel();
                                            if (loadingDialog != null) {
                                                loadingDialog.hideLoading();
                                            }

                                            try {
                                                statusParams = statusParams.replace("STATUS", "2");
                                                saveStatusRecord(statusParams);
                                            } catch (Exception ex) {
                                            }

                                            resultDialog.setMessageText("Loại thanh toán không có!");
                                            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {

                                                }
                                            }));
                                            resultDialog.showDialog();
                                        }

                                    } else {
                                        // An error reply or unparsed reply saves failure
                                        // immediately and stops the remaining ticks.
                                        statusTimer.cancel();

                                        try {
                                            statusParams = statusParams.replace("STATUS", "2");
                                            saveStatusRecord(statusParams);
                                        } catch (Exception ex) {
                                        }

                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }

                                        // The same guard as !isCancel in the other copy, written
                                        // as an early return.
                                        if (isCancel) {
                                            return;
                                        }

                                        resultDialog.setMessageText("Giao dịch không thành công");
                                        resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                        resultDialog.showDialog();
                                    }
                                }
                            };
                            statusTask.execute();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }

                        // The same final decision as the other onFinish: a last status of "1" is
                        // pending and anything else is failure, and the record is saved after the
                        // dialog.
                        if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                            statusParams = statusParams.replace("STATUS", "-2");

                            confirmDialog.setMessageText("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                            confirmDialog.showDialog();
                        } else {
                            statusParams = statusParams.replace("STATUS", "2");
                            Button okButton = resultDialog.okButton;
                            if (okButton != null) {
                                okButton.setText("Bỏ qua");
                                resultDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            resultDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                            resultDialog.setMessageText("Giao dịch không thành công");
                            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            }));
                            resultDialog.showDialog();

                        }

                        // Wrapped so a database error is only logged and cannot escape the timer
                        // callback.
                        try {
                            saveStatusRecord(statusParams);
                        } catch (Exception e) {
                            Log.e(CallNowDialogFragment.TAG, "exception = " + e.getMessage());
                        }
                    }
                }.start();

                // Returning true stops the WebView's own load of the success URL, so polling is
                // started only once.
                return true;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // Fail URL handled before loading: failure is saved with "2", and OK on the dialog
                // finishes the activity.
                loadingDialog.showLoading();
                view.loadUrl("");
                Log.e("LANHH", "that bai: ");
                loadingDialog.hideLoading();

                try {
                    statusParams = statusParams.replace("STATUS", "2");
                    saveStatusRecord(statusParams);
                } catch (Exception ex) {
                }

                resultDialog.setMessageText("Giao dịch không thành công!");
                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                resultDialog.showDialog();

                // Returning true stops the WebView from loading the fail URL, so onPageFinished
                // does not save the record or show the dialog again.
                return true;
            } else {
                // Any other URL is loaded here in the same WebView; the return true below then
                // suppresses the default load, so the page is not requested twice.
                view.loadUrl(url);
            }
            return true;

        }

        /**
         * On a certificate error the WebView waits for the handler's decision. The dialog cannot
         * be closed by back or by an outside touch and offers only Hủy, whose SslCancelListener
         * cancels the request.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // ContextThemeWrapper applies the myDialog style to this dialog only.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setCancelable(false);
            builder.setNegativeButton("Hủy", new SslCancelListener(handler));
            builder.create().show();
        }
    }

    /**
     * Inserts the record string through a new TransactionDbHelper on each call and returns what
     * insertTransaction returns, also writing that value to the log. It uses getActivity() as the
     * helper's context, so it needs the fragment to be attached.
     */
    public long saveStatusRecord(String str) {
        TransactionDbHelper db = new TransactionDbHelper(getActivity());

        long bean = db.insertTransaction(str);
        Log.e("===========: " + bean, "lanhh");
        return bean;
    }
}
