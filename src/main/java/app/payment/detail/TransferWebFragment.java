/*
 * Shows a payment page in a WebView and turns its outcome into a result screen, a dialog and a
 * stored tracking record. onCreateView reads the payment details from the fragment arguments,
 * builds the dialogs and loads the redirect URL. PaymentWebViewClient then checks each navigation
 * for the success or fail page. On the success page a CountDownTimer polls the transaction status
 * in the background until a final answer comes or time runs out. Each outcome replaces the STATUS
 * placeholder in trackingData and saves it through logTracking, and onDestroyView stops the timer
 * and any running check.
 */
package app.payment.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.database.TransactionDbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.payment.bank.CheckTransactionTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

public class TransferWebFragment extends Fragment {
    public WebView webView;
    public String redirectUrl;
    /**
     * Only "VNTRIP", in any case, leads to the success screen; any other type ends with the
     * payment-type message once a status check passes.
     */
    public String paymentType = "";
    /**
     * Mapped in onCreateView to the method label shown on the success screen.
     */
    public String paymentSelected = "";
    public String bankCode = "";
    /**
     * Supplies the transaction id and order number for the tracking record and is passed on to the
     * success screen; it is read without a null check when the success page is reached.
     */
    public VnTripGetUrlRedirectResponse redirectResponse;
    /**
     * Created anew each time the success page is reached; cancelled on each final status and in
     * onDestroyView.
     */
    public CountDownTimer timeoutTimer;
    /**
     * One message dialog reused for every outcome; each path sets its own message and button
     * action before it is shown.
     */
    public MessageDialog resultDialog;
    /**
     * Shown only for the pending status. Its skip button returns home and its contact button opens
     * the dialer.
     */
    public ConfirmDialog errorDialog;
    public LoadingDialog progressDialog = null;
    public SessionManager session;
    /**
     * Latest status check; the timer reads its state so that only one check runs at a time.
     */
    public CheckTransactionTask checkTransactionTask;
    public String merchantOrderId;
    public String paymentLabel = "";
    /**
     * Total before discount; it is read from an int argument and stays 0 if that read fails.
     */
    public long sumAmount = 0;
    /**
     * Built on the success page with a STATUS placeholder. The first outcome to call replace fixes
     * the status, since later replaces find no placeholder left.
     */
    public String trackingData = "";
    public int discountAmount = 0;
    /**
     * Not changed in this class; it is written into the tracking record as it stands.
     */
    public String channel = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.topup_fragment_webview_transfer, container, false);
        progressDialog = new LoadingDialog(getActivity());

        session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            session.getUserDetails();
        }

        // An exception here, for example when no arguments are set, ends the reads at that point
        // and leaves the remaining fields at their defaults; a missing string key gives null.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            getArguments().getString("serviceType");
            getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");
            redirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable(
                    "urlRedirectResponse");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // Read in its own try so a failure cannot affect the reads above; getInt gives 0 for a
        // missing key.
        try {
            sumAmount = getArguments().getInt("sumAmount");
        } catch (Exception e) {
        }

        // Maps the chosen method, ignoring case, to a display label. A null, empty or unknown
        // value keeps the empty label.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentLabel = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentLabel = "Ví VNPT Pay";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentLabel = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA")) {
                paymentLabel = "Thẻ quốc tế";
            }
        }

        ImageView ivHome = rootView.findViewById(R.id.ivBack);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        webView = rootView.findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        // JavaScript and DOM storage are turned on for the payment page; the wide viewport and
        // overview mode fit the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Set before loadUrl so that links and redirects from the first page already pass through
        // the success and fail checks.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.loadUrl(redirectUrl);
        // The dialogs can be built after loadUrl because the client's callbacks run later on the
        // main thread, after onCreateView returns.
        resultDialog = new MessageDialog(getActivity());
        resultDialog.setButtonText(getString(R.string.dialog_ok_button));
        resultDialog.setDialogTitle(getString(R.string.phone_ban_dialog_title));
        // Default action only closes the dialog; each outcome path replaces this listener before
        // showing the dialog.
        resultDialog.positiveButton.setOnClickListener(
                new MessageDialog.DialogButtonListener(resultDialog, new NoOpCallback()));
        errorDialog = new ConfirmDialog(getActivity());
        // Not cancelable, so the user has to choose one of its two buttons.
        errorDialog.setDialogCancelable(false);
        errorDialog.setDialogTitle(getResources().getString(R.string.phone_ban_dialog_title));
        Button skipButton = errorDialog.negativeButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button contactButton = errorDialog.positiveButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            errorDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // Skip hides the loading dialog and restarts at the home screen; NEW_TASK with CLEAR_TASK
        // removes every activity of the current task, this payment screen included.
        errorDialog.negativeButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(errorDialog, new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.hideLoading();
                final Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }));
        // Contact opens the dialer with the support number filled in, so the user still confirms
        // the call; ACTION_DIAL needs no call permission.
        errorDialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(errorDialog, new ActionCallback() {
            @Override
            public void onAction() {
                final Intent i = PaymentHelper.createIntent(progressDialog, Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:18000000"));
                startActivity(i);
            }
        }));

        return rootView;
    }

    /**
     * Decides each navigation by its URL: the success page, the fail page, or anything else, which
     * is loaded in place.
     */
    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A result of 0 or more is taken as the success page, wherever the path appears in the
            // URL.
            int indexof = PaymentHelper.logIndexOf(url, "paymentgw/success.html",
                    PaymentHelper.concat3("url: ", url, " indexof: "), "HOANGVV", "paymentgw/success.html");
            if (indexof >= 0) {
                view.loadUrl("");
                // The loading dialog stays up while polling. Every final outcome hides it except
                // success, which leaves for the success screen instead.
                progressDialog.showLoading();

                //thanh cong
                String transactionDetails = redirectResponse.getTransId() + "#" + redirectResponse.getOrderNumber() + "#";
                trackingData = PaymentHelper.appendLongSuffix(PaymentHelper.concat3(
                        "17#STATUS#", transactionDetails, "#")
                        .append(bankCode).append("#").append(channel).append("#").append(discountAmount).append("#"),
                        sumAmount, "#");
                // Polls the transaction status every 5 seconds for up to 30 seconds
                timeoutTimer = new CountDownTimer(30000, 5000) {
                    // Last parsed status, overwritten by each check's result.
                    public CheckTransactionStatusResponseV2 statusResponse;
                    public boolean handled = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // handled becomes true only on success, and the timer is cancelled on
                        // every final outcome, so later ticks do nothing. One check at a time: a
                        // tick that comes while the last check is still out is skipped.
                        if (!handled && (checkTransactionTask == null || checkTransactionTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            // Each check asks about merchantOrderId, not the transaction id from
                            // the redirect response.
                            CheckTransactionStatusRequestV2 request =
                                    new CheckTransactionStatusRequestV2(merchantOrderId);
                            // The check runs in the background and its result is handled when it
                            // comes, so the screen is not held while the status server answers.
                            checkTransactionTask = new CheckTransactionTask(request) {
                                @Override
                                public void onPostExecute(String result) {
                                    Gson parser = new Gson();
                                    // Gson returns null for a null or empty result. The check
                                    // below treats that as a failure, as it does a missing error
                                    // code or one other than "00".
                                    statusResponse = parser.fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("HOANGVVV", "====result: " + statusResponse);

                                    if (statusResponse == null || statusResponse.getErrorCode() == null
                                            || !statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                        // A failed check ends polling at once; no later tick
                                        // retries it.
                                        timeoutTimer.cancel();
                                        try {
                                            // Wrapped so that a database error cannot stop the
                                            // loading dialog from hiding or the failure message
                                            // from showing.
                                            trackingData = trackingData.replace("STATUS", "2");
                                            logTracking(trackingData);
                                        } catch (Exception e) {
                                        }
                                        if (progressDialog != null)
                                            progressDialog.hideLoading();
                                        if (!handled) {
                                            resultDialog.setDialogMessage("Giao dịch không thành công");
                                            resultDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            resultDialog.showDialog();
                                        }
                                        // Returns so that the shared showDialog at the end is not
                                        // reached a second time.
                                        return;
                                    }
                                    PaymentHelper.logConcat(PaymentHelper.newBuilder("====paymentType: "), paymentType, "HOANGVVV");
                                    // For VNTRIP, status "2" is success and "98" is pending. Null,
                                    // "0" or "1" means still in progress, and any other value is
                                    // failure.
                                    if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                        if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                            // The transaction id is appended to the tracking
                                            // record before its status is filled in.
                                            appendTracking(TransferWebFragment.this, statusResponse.getTransactionId());
                                            PaymentHelper.logTransactionStatus(statusResponse,
                                                    PaymentHelper.createBuilderAfterBlank(progressDialog, "====TransactionStatus==== "), "HOANGVVV");

                                            // Stops later ticks from starting checks, even before
                                            // the timer cancel below takes effect.
                                            handled = true;
                                            try {
                                                timeoutTimer.cancel();
                                                TextUtils.isEmpty(statusResponse.getResponseData());
                                            } catch (Exception ex) {

                                            }

                                            trackingData = trackingData.replace("STATUS", "0");
                                            logTracking(trackingData);

                                            // The paid amount is sumAmount minus the discount: for
                                            // example, 100000 and 5000 give 95000. The cast
                                            // applies to sumAmount before the subtraction.
                                            TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount - discountAmount, paymentLabel, "Miễn phí", discountAmount, statusResponse.getTransactionId(), AppUtils.formatDateTime2(AppUtils.currentTimestamp()), "", "", (int) sumAmount, 1);
                                            final Intent i = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            i.putExtra("topupSuccess", topupSuccess);
                                            i.putExtra("paymentType", "VNTRIP");
                                            i.putExtra("bankCode", bankCode);
                                            i.putExtra("urlRedirectResponse", redirectResponse);
                                            i.putExtra("BUNDLE", new Bundle());
                                            // Drops this screen from the back stack, so Back from
                                            // the success screen cannot return to the payment
                                            // page.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            // Returns so that the shared result dialog at the end
                                            // is not shown over the success screen.
                                            return;

                                        } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                            appendTracking(TransferWebFragment.this, statusResponse.getTransactionId());
                                            progressDialog.hideLoading();
                                            timeoutTimer.cancel();
                                            // Pending is recorded as "-2", apart from success "0"
                                            // and failure "2".
                                            trackingData = trackingData.replace("STATUS", "-2");
                                            logTracking(trackingData);
                                            errorDialog.setDialogMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                            errorDialog.showDialog();
                                            // Returns so that only the pending dialog is shown,
                                            // not the shared result dialog.
                                            return;
                                        } else {
                                            // These states mean the payment is still being
                                            // processed. The check returns quietly, the loading
                                            // dialog stays up, and the next tick asks again.
                                            if (statusResponse.getStatus() == null || statusResponse.getStatus().equals("0") || statusResponse.getStatus().equals("1")) {
                                                return;
                                            }
                                            appendTracking(TransferWebFragment.this, statusResponse.getTransactionId());
                                            progressDialog.hideLoading();
                                            timeoutTimer.cancel();
                                            trackingData = trackingData.replace("STATUS", "2");
                                            logTracking(trackingData);

                                            // Only the message and button are set here; the shared
                                            // showDialog at the end shows the dialog.
                                            resultDialog.setDialogMessage("Giao dịch không thành công");
                                            resultDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                        }

                                    } else {
                                        // Any other payment type ends polling after the first
                                        // check that passes. It then shows the payment-type
                                        // message, whose button only closes the dialog.
                                        appendTracking(TransferWebFragment.this, statusResponse.getTransactionId());
                                        timeoutTimer.cancel();

                                        if (progressDialog != null)
                                            progressDialog.hideLoading();
                                        try {
                                            //update trang thai tracking
                                            trackingData = trackingData.replace("STATUS", "2");
                                            logTracking(trackingData);
                                        } catch (Exception e) {
                                        }

                                        resultDialog.setDialogMessage("Loại thanh toán không có!");
                                        resultDialog.positiveButton.setOnClickListener(
                                                new MessageDialog.DialogButtonListener(resultDialog, new NoOpDismissCallback()));
                                    }

                                    // Reached only from the VNTRIP failing-status branch and from
                                    // other payment types; every other path has already returned.
                                    resultDialog.showDialog();
                                }
                            };
                            // Runs the check in the background; onPostExecute above then runs on
                            // the main thread with the raw result.
                            checkTransactionTask.execute();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs only if no final outcome cancelled the timer within the 30 seconds,
                        // for example while the status stays "0" or "1". It then records a failure
                        // and offers to close the screen.
                        try {
                            trackingData = trackingData.replace("STATUS", "2");
                            logTracking(trackingData);
                        } catch (Exception e) {
                        }
                        if (progressDialog != null)
                            progressDialog.hideLoading();

                        resultDialog.setDialogMessage("Giao dịch không thành công!");
                        resultDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                getActivity().finish();
                            }
                        }));
                        resultDialog.showDialog();

                    }
                }.start();

                // Returning false lets the WebView handle the success URL itself while polling
                // goes on.
                return false;
            }
            // Checked only when the URL is not the success page. A fail page ends the payment at
            // once, with no status check.
            indexof = url.indexOf("paymentgw/fail.html");
            if (indexof >= 0) {
                progressDialog.showLoading();
                view.loadUrl("");

                Log.e("HOANGVV", "that bai: ");
                progressDialog.hideLoading();
                try {
                    //Log tracking
                    trackingData = trackingData.replace("STATUS", "2");
                    logTracking(trackingData);
                } catch (Exception e) {
                }
                resultDialog.setDialogMessage("Giao dịch không thành công!");
                resultDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                }));
                resultDialog.showDialog();
                return false;
            }

            // Any other URL is loaded into this same WebView, and true is returned, so the payment
            // flow stays inside the app.
            view.loadUrl(url);
            return true;
        }

        /**
         * Defers to WebViewClient, whose default cancels the load, so a page with a certificate
         * error is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Appends value through PaymentHelper.appendObject, stores the result back in the given
     * fragment's trackingData and returns it.
     */
    public static String appendTracking(TransferWebFragment fragment, Object value) {
        fragment.trackingData = PaymentHelper.appendObject(new StringBuilder(), fragment.trackingData, value);
        return fragment.trackingData;
    }

    /**
     * Inserts the record through a new TransactionDbHelper on each call and returns the row id
     * from insertTransaction; the callers here ignore that id.
     */
    public long logTracking(String value) {
        TransactionDbHelper transactionDbHelper = new TransactionDbHelper(getActivity());
        long idLong = transactionDbHelper.insertTransaction(value);
        PaymentHelper.logLongConcat("===========: ", idLong, "hoangvv");
        return idLong;
    }

    /**
     * Stops the timer and interrupts any running check so that their callbacks, which use
     * getActivity(), the dialogs and startActivity, do not run after the view is gone. With
     * cancel(true), AsyncTask skips onPostExecute.
     */
    @Override
    public void onDestroyView() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (checkTransactionTask != null) {
            checkTransactionTask.cancel(true);
        }
        super.onDestroyView();
    }
}
