/*
 * Shows a payment gateway page in a WebView and turns its final redirect into a result screen.
 * onCreateView reads the order and booking data from the fragment arguments, prepares a one-button
 * result dialog and a two-button contact dialog, and loads the redirect URL. When the page reaches
 * a success URL, PaymentWebViewClient starts a 30 s timer that polls the transaction status for
 * merchantOrderId, one check at a time. Each reply opens the success screen, the contact dialog or
 * a failure dialog, or lets polling go on. statusCode starts from the partner payment code, then
 * gets the transaction id and an outcome code. onDestroy stops the timer and any running check.
 */
package app.booking.payment;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.DialogInterface;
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.database.TransactionDbHelper;
import app.payment.bank.CheckTransactionTask;
import app.session.SessionManager;


import com.google.gson.Gson;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class PaymentWebViewFragment extends Fragment {
    public WebView webView;
    /**
     * Read from the urlRedirect argument and loaded into webView at the end of onCreateView.
     */
    public String redirectUrl;
    /**
     * The check now running or the last one run; onTick starts a new one only when this is null or
     * FINISHED, and onDestroy cancels it.
     */
    public CheckTransactionTask statusTask;
    /**
     * Sent in every status request and passed on to the success screen.
     */
    public String merchantOrderId;
    /**
     * Polling timer created when the success URL is seen; cancelled on any final result and in
     * onDestroy.
     */
    public CountDownTimer timer;
    /**
     * Single-button dialog for failed results; before it is shown for a failure, its click
     * listener is replaced with one that finishes the activity.
     */
    public MessageDialog resultDialog;
    /**
     * Shown when the status is 98: one button goes home, the other opens the dialer.
     */
    public ConfirmDialog contactDialog;
    /**
     * Groups digits in threes, e.g. 1234567 formats as 1,234,567, using the default locale's
     * grouping separator.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    /**
     * Created in onCreate and again in onCreateView; shown while the status is polled and
     * dismissed by the dialog actions, the no-response branch or onFinish.
     */
    public LoadingDialog progressDialog = null;
    public String paymentType = "";

    // Payment
    public String paymentSelected = "";
    /**
     * Partner inquiry from the arguments; its payment code starts statusCode and it is passed to
     * the success screen.
     */
    public InquirePartnerResponse inquirePartnerResponse = null;

    /**
     * Booking from the arguments; it gets the ticket code from the status response before it is
     * sent to the success screen.
     */
    public BookingBusSuccess bookingBusSuccess = null;


    // ----- Data Transfer -----
    public String bankCode = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the activity's context rather than the inflater passed in.
        LayoutInflater activityInflater = inflater.from(getActivity());
        View rootView = activityInflater.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        // Applies the OpenSans-Regular font to the text views under rootView.
        new Calligrapher(getActivity()).setFont(rootView, "OpenSans-Regular.ttf");

        // If reading the arguments throws, for example when getArguments() is null, the error is
        // logged and each field not yet set keeps its default.
        try {
            // getString returns null for a missing key, so these fields can be null despite their
            // empty-string defaults.
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");

            String serviceType = getArguments().getString("serviceType");
            String provinceId = getArguments().getString("provinceId");
            int serviceId = getArguments().getInt("channelId");

            InquireResponse inquireResponse = getArguments().getParcelable("inquireResponse");

            inquirePartnerResponse = (InquirePartnerResponse)
                    getArguments().getSerializable("inquirePartnerResponse");

            this.bookingBusSuccess = (BookingBusSuccess)
                    getArguments().getSerializable("bookingBusSuccess");

            this.bankCode = getArguments().getString("bankCode");

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // getInt gives 0 for a missing key, and the catch covers missing arguments, so sumAmount
        // is 0 in both cases.
        int sumAmount = 0;
        try {
            sumAmount = getArguments().getInt("sumAmount");
        } catch (Exception e) {
            sumAmount = 0;
        }

        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {

            // --- CONNECTED || WALLET
            if (paymentSelected.equalsIgnoreCase("CONNECTED") || paymentSelected.equalsIgnoreCase("WALLET")) {
            }

            // --- ATM || VISA
            else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {

            }

        }


        // Back button
        ImageView ibBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the activity's own back handling, as the system back key would.
                getActivity().onBackPressed();
            }
        });


        // Builds the template with a STATUS token that is later replaced by the outcome; e.g.
        // payment code P1 gives 12#STATUSP1#VEXERE##.
        statusCode = "12#STATUS" + inquirePartnerResponse.getPaymentCode() + "#VEXERE##";

        // Replaces the dialog made in onCreate, so the timer and the dialog actions use this one.
        progressDialog = new LoadingDialog(getActivity());


        // --- RESULT DIALOG ---
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        // The default OK action does nothing; the failure branches later swap in a listener that
        // finishes the activity.
        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpActionCallback()));
        this.resultDialog = messageDialog;


        // --------- dialog thông báo có 2 option
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        // Not cancellable, so the user must pick one of the two buttons, and each of them
        // dismisses progressDialog.
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        Button cancelButton = confirmDialog.cancelButton;
        if (cancelButton != null) {
            cancelButton.setText("Bỏ qua");
        }
        Button contactButton = confirmDialog.confirmButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            confirmDialog.confirmButton.setVisibility(View.VISIBLE);
        }

        // Skip button: hides the loading dialog and opens ActivityHome in a cleared task, so back
        // does not return to this payment page.
        confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                Intent mIntent = new Intent(getActivity(), ActivityHome.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
            }
        }));

        // Contact button: opens the dialer with the hotline number filled in; ACTION_DIAL does not
        // place the call itself.
        confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18000000"));
                startActivity(callIntent);
            }
        }));

        this.contactDialog = confirmDialog;


        // Load
        webView = (WebView) rootView.findViewById(R.id.webkit);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // A wide viewport with overview mode zooms the page out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The custom client catches SSL errors and the gateway's success and fail URLs.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.loadUrl(redirectUrl);
        return rootView;
    }

    public long trackPayment() {
        new TransactionDbHelper(getActivity());
        return 0L;
    }

    /*
     * When do fragment create (launch window screen of Activity) we will run this method
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(getActivity());

        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            SessionManager.getInstance(getActivity()).getUserId();
        }
    }

    /**
     * Stops the timer and the running check so no tick or result reaches this fragment after it is
     * destroyed; cancel(true) may also interrupt the background thread, and a cancelled AsyncTask
     * calls onCancelled instead of onPostExecute.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Handles SSL errors and the gateway's result redirects for webView.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {

            // The only button cancels the handler, so the page is not loaded past the certificate
            // error.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);

            builder.setNegativeButton("Hủy", new CancelSslErrorListener(sslErrorHandler));
            builder.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String logTag = "PayWebView";
            Log.e(logTag, "url: " + url + " indexof: " + url.indexOf("app://fenbeno/thanh-cong"));
            // indexOf >= 0 is a substring test, so the marker matches anywhere in the URL, query
            // string included.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");

                progressDialog.show();

                // Runs 30 s with a tick about every 5 s, so there are up to about six status
                // checks; the first tick fires right at start().
                timer = new CountDownTimer(30000, 5000) {

                    // Last parsed reply, held per timer instance.
                    private CheckTransactionStatusResponseV2 response;
                    // Set once success is handled, so no later tick starts a check and a late
                    // error reply opens no dialog.
                    boolean isDisplayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still
                        // out is skipped.
                        if (!isDisplayed && (statusTask == null || statusTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                            // The check runs in the background and its result is handled when it
                            // comes, so the screen is not held while the status server answers.
                            statusTask = new CheckTransactionTask(request) {
                                @Override
                                public void onPostExecute(String resultTask) {
                                    // Gson returns null for a null result, which falls to the
                                    // no-valid-response branch below.
                                    response = new Gson().fromJson(resultTask, CheckTransactionStatusResponseV2.class);

                                    Log.e("PayStatus", "====result: " + response);

                                    // Wrapped because response may be null here.
                                    try {
                                        Log.e("PayResponse", "====response: " + response.getResponseData());
                                    } catch (Exception e) {

                                    }

                                    // Only error code 00 (case-insensitive) goes on to read the
                                    // status; any other code, or a null reply, ends polling as a
                                    // failure.
                                    if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {

                                        Log.e("PayStatus", "====paymentType: " + paymentType);

                                        // Status 2 takes the success path: polling stops and the
                                        // success screen opens.
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {

                                            // Transaction success
                                            appendStatusCode(response.getTransactionId());
                                            Log.e("PayStatus", "====TransactionStatus==== " + response.getTransactionStatus());


                                            // Set before the timer is cancelled, so no further
                                            // tick can start a check.
                                            isDisplayed = true;
                                            try {
                                                timer.cancel();
                                            } catch (Exception e) {
                                            }

                                            // Trace: 12#STATUSP1#VEXERE## with transaction id T9
                                            // appended becomes 12#0P1#VEXERE##T9.
                                            statusCode = statusCode.replace("STATUS", "0");

                                            trackPayment();

                                            BusResponseData busResponseData = new BusResponseData();

                                            String strBusResponseData = "";
                                            try {
                                                // The ticket code comes from the JSON string in
                                                // responseData; a null field, missing data or a
                                                // parse error leaves it empty.
                                                if(response.getResponseData() != null){
                                                    busResponseData =  new Gson().fromJson(response.getResponseData(), BusResponseData.class);
                                                    strBusResponseData = busResponseData.getData().getTicket_code();
                                                }

                                            } catch (Exception e){
                                                strBusResponseData = "";
                                            }

                                            bookingBusSuccess.setBusTicketCode(strBusResponseData);


                                            Intent mIntent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            mIntent.putExtra("paymentType", "BUS");
                                            mIntent.putExtra("bookingBusSuccess", bookingBusSuccess);
                                            mIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            mIntent.putExtra("bankCode", bankCode);
                                            mIntent.putExtra("merchantOrderId", merchantOrderId);

                                            // NEW_TASK with CLEAR_TASK clears the current task, so
                                            // the success screen becomes its root and back cannot
                                            // reach the payment page.
                                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mIntent);
                                            // Leaves this result only; the timer was already cancelled above.
                                            return;

                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                            // Status 98: the id is appended, polling stops and the
                                            // outcome is -2, e.g. 12#-2P1#VEXERE##T9; the contact
                                            // dialog then lets the user call or go home.
                                            appendStatusCode(response.getTransactionId());

                                            timer.cancel();
                                            statusCode = statusCode.replace("STATUS", "-2");

                                            trackPayment();

                                            contactDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");

                                            contactDialog.show();

                                        } else if (response.getStatus() == null || response.getStatus().equals("0") || response.getStatus().equals("1")) {
                                            // Status missing, 0 or 1: the timer keeps running, so
                                            // the next tick sees this task FINISHED and sends
                                            // another check.
                                            return;

                                        } else {
                                            // Any other status: the id is appended, the outcome is
                                            // 2, and a failure dialog is shown whose button
                                            // finishes the activity.
                                            appendStatusCode(response.getTransactionId());

                                            timer.cancel();
                                            statusCode = statusCode.replace("STATUS", "2");

                                            trackPayment();

                                            resultDialog.setMessage("Giao dịch không thành công");
                                            // Swaps the no-op listener for one that closes the
                                            // activity.
                                            resultDialog.button.setOnClickListener(
                                                    new MessageDialog.DialogButtonListener(resultDialog, new ActionCallback() {
                                                        @Override
                                                        public void onAction() {
                                                            getActivity().finish();
                                                        }
                                                    })
                                            );

                                            resultDialog.show();
                                        }


                                    } else {

                                        // No valid response or error code
                                        timer.cancel();

                                        try {
                                            // No transaction id is appended on this path, so the
                                            // result is e.g. 12#2P1#VEXERE##.
                                            statusCode = statusCode.replace("STATUS", "2");

                                            trackPayment();
                                        } catch (Exception e) {

                                        }


                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }

                                        // A late error reply that comes after success has been
                                        // handled opens no dialog.
                                        if (isDisplayed) {
                                            return;
                                        }

                                        resultDialog.setMessage("Giao dịch không thành công");
                                        resultDialog.button.setOnClickListener(
                                                new MessageDialog.DialogButtonListener(resultDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                })
                                        );

                                        resultDialog.show();

                                    }

                                }
                            };
                            statusTask.execute();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached when no check has ended the polling within 30 s, since every
                        // other outcome cancels the timer first. A check still out then is
                        // handled when it comes.
                        progressDialog.dismiss();
                        // Built fresh rather than reusing resultDialog; its Skip button finishes
                        // the activity.
                        MessageDialog dialog = new MessageDialog(getActivity());
                        Button positiveButton = dialog.button;
                        if (positiveButton != null) {
                            positiveButton.setText("Bỏ qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        // Title comes from the app_name string of the imported SDK's resources.
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage("Giao dịch không thành công!");
                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                getActivity().finish();
                            }
                        }));
                        dialog.show();
                    }
                };
                timer.start();
                // Returning false lets the WebView go on with the URL itself.
                return false;

            } else if (url.indexOf("paymentgw/fail.html") >= 0) {


                // Shown and dismissed straight away; then a failure dialog like onFinish's is
                // shown, and its Skip button closes the activity.
                progressDialog.show();

                view.loadUrl("");
                Log.e(logTag, "that bai: ");

                progressDialog.dismiss();

                MessageDialog fail_transaction = new MessageDialog(getActivity());
                Button positiveButton = fail_transaction.button;
                if (positiveButton != null) {
                    positiveButton.setText("Bỏ qua");
                    fail_transaction.button.setVisibility(View.VISIBLE);
                }
                fail_transaction.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                fail_transaction.setMessage("Giao dịch không thành công!");
                fail_transaction.button.setOnClickListener(new MessageDialog.DialogButtonListener(fail_transaction, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                fail_transaction.show();


                return false;
            } else {
                // Any other URL is loaded into the same WebView, and returning true marks it as
                // handled here.
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Outcome string: the template from onCreateView, then the transaction id appended, then
     * STATUS replaced by 0, -2 or 2.
     */
    public String statusCode = "";

    /**
     * StringBuilder.append(Object) uses String.valueOf, so a null id appends the text null; e.g.
     * 12#STATUSP1#VEXERE## with 42 gives 12#STATUSP1#VEXERE##42.
     */
    private void appendStatusCode(Object object) {
        statusCode = new StringBuilder().append(statusCode).append(object).toString();
    }
}
