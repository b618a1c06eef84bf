/*
 * Shows a phone top-up payment page in a WebView and turns its outcome into a saved transaction
 * record and a result screen. onCreateView reads the order details from the arguments, builds a
 * '#'-separated record holding a literal STATUS placeholder, prepares two dialogs and loads the
 * redirect URL. The inner WebView client watches for success and fail return URLs; a success
 * return starts a timer whose ticks run background status checks, one at a time. Each outcome
 * swaps STATUS for a code (0 success, -2 pending, 2 failed), stores the record through saveRecord,
 * then opens the success activity or shows a dialog.
 */
package app.topup.success;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.DeviceUtils;
import app.database.TransactionDbHelper;
import app.payment.bank.CheckTransactionTask;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;


import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.anwarshahriar.calligrapher.Calligrapher;

/**
 * Fields are public and are written by onCreateView and by the inner WebView client, timer and
 * status task, whose callbacks all run on the main thread, so they need no locking.
 */
public class TopupWebViewFragment extends Fragment {

    public static final String TAG = TopupWebViewFragment.class.getSimpleName();
    public WebView webView;
    /**
     * Taken from the "urlRedirect" argument and loaded as the first page of the WebView.
     */
    public String redirectUrl;
    /**
     * Sent with every status check to identify the order at the status server.
     */
    public String merchantOrderId;

    /**
     * Filled from an int argument, so it never holds more than an int; it is cast back to int for
     * the success screen.
     */
    public long sumAmount = 0;
    /**
     * Subtracted from sumAmount to get the amount shown as paid on the success screen.
     */
    public int discountAmount = 0;
    /**
     * Compared case-insensitively to pick paymentMethodName; values it does not match leave that
     * name empty.
     */
    public String paymentSelected = "";
    /**
     * Only "TOPUP" (any case) gets its result read by status code; any other value is reported as
     * an unsupported payment type.
     */
    public String paymentType = "";
    /**
     * serviceType is not reassigned in the code shown, so the record carries "0" in that position.
     */
    public String receivePhone = "", serviceType = "0", supplierValue = "";
    /**
     * Created when the success URL is seen; cancelled by a final status result or by onDestroy.
     */
    public CountDownTimer countDownTimer;
    public LoadingDialog progressDialog = null;
    public String paymentMethodName = "";
    /**
     * Stays with the STATUS placeholder until an outcome is known; replace() swaps every
     * occurrence, and once it is gone later replace calls leave the string unchanged, so the first
     * outcome's code sticks.
     */
    public String transactionRecord = "";
    public String bankCode = "";
    /**
     * Holds the latest status check; onTick reads its state to avoid starting a second check while
     * one is still running.
     */
    public CheckTransactionTask transactionTask;
    /**
     * Both dialogs are built once in onCreateView and reused for every outcome, so each outcome
     * sets its own message and button listener before showing one.
     */
    public MessageDialog messageDialog;
    public ConfirmDialog confirmDialog;

    public TopupWebViewFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView, so the WebView client and timer callbacks can always
        // show and dismiss it.
        progressDialog = new LoadingDialog(getActivity());
        // Profile values are read from the SDK's private preferences into locals only; nothing
        // here is kept in fields.
        SharedPreferences sharePrefs = getContext().getSharedPreferences("SDK_VnptWallet", getContext().MODE_PRIVATE);
        SharedPreferences.Editor e = sharePrefs.edit();
        Map<String, String> mProfile = new HashMap<String, String>();
        mProfile.put("username", sharePrefs.getString("username", null));
        mProfile.put("userid", sharePrefs.getString("userid", null));
        mProfile.put("email", sharePrefs.getString("email", null));
        mProfile.put("password", sharePrefs.getString("password", null));
        mProfile.put("walletid", sharePrefs.getString("walletid", null));
        mProfile.put("availableBalance", sharePrefs.getString("availableBalance", null));
        mProfile.put("token", sharePrefs.getString("token", null));
        mProfile.put("phone", sharePrefs.getString("phone", null));
        String username = mProfile.get("username");
        String userId = "";
        // The user id comes from the session only when it reports a login; otherwise it stays
        // empty.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getUserId();
        }
        String email = mProfile.get("email");
        String phone = mProfile.get("phone");
        String availableBalance = mProfile.get("availableBalance");

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);

        new Calligrapher(getActivity()).setFont(convertView, "OpenSans-Regular.ttf");
        // If the arguments are missing or a read throws, the rest of this block is skipped, the
        // fields read so far keep their values, and the others keep their defaults.
        try {
            redirectUrl = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            paymentSelected = getArguments().getString("paymentSelected");
            getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // Bundle.getInt returns 0 for an absent key, so a missing amount or discount becomes 0
        // rather than failing.
        try {
            sumAmount = getArguments().getInt("sumAmount");
            DeviceUtils.getProviderName(supplierValue);
            discountAmount = getArguments().getInt("discountAmount");
            DeviceUtils.mapProviderToLongCode(supplierValue);
        } catch (Exception ex) {
            PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
        }

        // Maps the chosen method to the display name passed to the success screen; VISA and
        // VISATOKEN share one name, and a null or empty choice leaves the name empty.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethodName = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethodName = "Ví VNPT Pay";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethodName = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethodName = "Thẻ quốc tế";
            }
        }

        // The back icon hands off to the host activity's own back handling.
        ImageView ivBack = (ImageView) convertView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The record is written now with the STATUS placeholder and the order fields joined by
        // '#', ending with sumAmount and a '#', so that appendToRecord can later add the
        // transaction id as the last field.
        String description = "Nạp tiền điện thoại qua VNPT PAY cho số " + receivePhone;
        transactionRecord = PaymentHelper.appendLongSuffix(PaymentHelper.concat3("3#STATUS#", description, "#")
                .append(receivePhone)
                .append("#").append(supplierValue).append("#").append(bankCode)
                .append("#").append(serviceType).append("#").append(discountAmount)
                .append("#"), sumAmount, "#");


        // JavaScript and DOM storage are turned on for the gateway page, and the wide viewport
        // with overview mode fits that page to the screen width.
        webView = (WebView) convertView.findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The custom client must be set before loadUrl so the return URLs of the very first page
        // are already intercepted.
        webView.setWebViewClient(new TopupWebViewClient());
        webView.loadUrl(redirectUrl);

        // The message dialog starts with a button that only runs DismissCallback; each outcome
        // later puts its own listener on that button.
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));

        messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, new DismissCallback()));
        // Used by the confirm dialog's skip button: closes the loading dialog and returns to the
        // home screen.
        ActionCallback onSkip = new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                AppUtils.launchHome(getActivity());
            }
        };
        // Not cancelable, so the user has to choose between skipping and contacting support.
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));

        if (confirmDialog.cancelButton != null) {
            confirmDialog.cancelButton.setText("Bỏ qua");
        }

        if (confirmDialog.confirmButton != null) {
            confirmDialog.confirmButton.setText("Liên hệ");
            confirmDialog.confirmButton.setVisibility(View.VISIBLE);
        }

        confirmDialog.cancelButton.setOnClickListener(new CancelButtonListener(confirmDialog, onSkip));
        // Opens the dialer with the support hotline filled in; ACTION_DIAL lets the user place the
        // call rather than calling directly.
        ActionCallback onCall = new ActionCallback() {
            @Override
            public void onAction() {
                Intent callIntent = PaymentHelper.createIntent( progressDialog, Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18001091"));
                startActivity(callIntent);
            }
        };
        confirmDialog.confirmButton.setOnClickListener(new ConfirmDialogPositiveListener(confirmDialog, onCall));


        return convertView;
    }

    /**
     * Static helper that appends value to the fragment's record, stores the result in the field
     * and also returns it, so callers that assign the return value write the same string again.
     */
    public static String appendToRecord(TopupWebViewFragment fragment, Object value) {
        return fragment.transactionRecord = PaymentHelper.concatToString(new StringBuilder(), fragment.transactionRecord, value);
    }

    /**
     * Builds a new TransactionDbHelper on each call and inserts the record, returning the new row
     * id; callers replace STATUS before calling so the stored row holds an outcome code.
     */
    public long saveRecord(String transactionRecord) {
        TransactionDbHelper transactionRepository = new TransactionDbHelper(getActivity());
        final long id = transactionRepository.insertTransaction(transactionRecord);
        PaymentHelper.logLongConcat("===========: ", id, "tiendd");
        return id;
    }

    /**
     * Inner class so its callbacks can read and update the fragment's fields and dialogs directly.
     */
    public class TopupWebViewClient extends WebViewClient {
        /**
         * Every certificate error stops the load; the dialog only informs the user, and its single
         * button just closes it.
         */
        public void onReceivedSslError(WebView webview, final SslErrorHandler handler, SslError sslerror) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);

            // Cancelling before the dialog is built means the load is abandoned whatever the user
            // then does.
            handler.cancel();
            builder.setNegativeButton("Hủy", null);
            builder.create().show();
        }

        /**
         * Three paths: a success return starts status polling, a fail return records a failure,
         * and any other URL is loaded here by the client.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // PaymentHelper.logIndexOf reports where url matches the success markers; any result
            // of 0 or more means the gateway reported success and polling starts.
            if (0 <= PaymentHelper.logIndexOf(url, "app://fenbeno/thanh-cong", PaymentHelper.concat3("url: ", url, " indexof: "), "TINEDD", "paymentgw/success.html")) {
                view.loadUrl("");
                progressDialog.show();
                // Checks every 5 s for up to 30 s. CountDownTimer also ticks right at start, so
                // there are up to six status checks before onFinish. After cancel(), onFinish is
                // never called.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // The last parsed status answer; onFinish uses it to choose between the
                    // pending and failed outcomes.
                    CheckTransactionStatusResponseV2 statusResponse;
                    // Set only when a status "2" success has been handled; it stops queued ticks
                    // and a later error result from acting again.
                    boolean completed = false;
                    public void onFinish() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        BaseDialog dialog;
                        // Reached only when polling timed out without a final answer. Status "1"
                        // is treated as pending and anything else, or no answer yet, as failed. A
                        // check still out then is handled when it comes.
                        if (statusResponse != null && statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                            // A last known status of "1" is recorded as pending (-2) and the
                            // confirm dialog offers to contact support.
                            transactionRecord = transactionRecord.replace("STATUS", "-2");
                            dialog = confirmDialog;
                            dialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.");
                        } else {
                            // Any other status, or no answer at all, is recorded as failed (2),
                            // and the message dialog's button closes the activity.
                            transactionRecord = transactionRecord.replace("STATUS", "2");
                            dialog = messageDialog;
                            if (messageDialog.button != null) {
                                messageDialog.button.setText("Bỏ qua");
                                messageDialog.button.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            String message = "Giao dịch không thành công";
                            dialog.setMessage(message);
                            // The activity may already be gone when the button is pressed, so
                            // getActivity() can return null; the catch keeps that from crashing.
                            ActionCallback onSkip = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    try {
                                        getActivity().finish();
                                    } catch (Exception ex) {
                                    }
                                }
                            };
                            messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, onSkip));
                        }

                        // The dialog is shown before saving, so a failing database insert is only
                        // logged and does not hide the result.
                        dialog.show();
                        try {
                            saveRecord(transactionRecord);
                        } catch (Exception ex) {
                            PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Guards against a tick that was already queued when the timer was
                        // cancelled after success. One check at a time: a tick that comes while
                        // the last check is still out is skipped.
                        if (!completed && (transactionTask == null || transactionTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            // A new request is built each tick, always for the same
                            // merchantOrderId.
                            CheckTransactionStatusRequestV2 check = new CheckTransactionStatusRequestV2(merchantOrderId);
                            // The check runs in the background and its result is handled when it
                            // comes, so the screen is not held while the status server answers.
                            transactionTask = new CheckTransactionTask(check) {
                                @Override
                                public void onPostExecute(String result) {
                                    // If the answer does not parse, statusResponse keeps the
                                    // previous check's value, or null if none has answered.
                                    try {
                                        // fromJson returns null for a null result, which then
                                        // falls into the failure branch below unless an earlier
                                        // answer is still held.
                                        statusResponse = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                        Log.e("TIENDDD", "====result: " + statusResponse);
                                        if (statusResponse != null) {
                                            Log.e("TIENDDD", "====ERRCODE: " + statusResponse.getErrorCode() + "===" + statusResponse.getStatus());
                                        }
                                    } catch (JsonParseException e) {
                                        e.printStackTrace();
                                    }
                                    BaseDialog dialog;
                                    // Error code "00" means the check itself succeeded and its
                                    // status is read; any other code, or no parsed answer, ends
                                    // polling as a failure.
                                    if (statusResponse != null && statusResponse.getErrorCode() != null && statusResponse.getErrorCode().equalsIgnoreCase("00")) {

                                        PaymentHelper.logConcat(PaymentHelper.newBuilderFrom("====paymentType: "), paymentType, "TIENDDD");
                                        // Status handling for "TOPUP": "2" is success, "98" is
                                        // pending, "0" and "1" keep polling, and any other
                                        // non-null status is a failure.
                                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                                            if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {

                                                // The gateway's transaction id becomes the record's
                                                // last field before the outcome code is filled in.
                                                transactionRecord = appendToRecord(TopupWebViewFragment.this, statusResponse.getTransactionId());
                                                PaymentHelper.logTransactionStatus(statusResponse, new StringBuilder().append("====TransactionStatus==== "), "TIENDDD");
                                                // completed is set before cancel() so a tick already
                                                // queued on the main thread does not start another
                                                // check.
                                                completed = true;
                                                try {
                                                    countDownTimer.cancel();
                                                } catch (Exception ex) {
                                                }


                                                transactionRecord = transactionRecord.replace("STATUS", "0");
                                                saveRecord(transactionRecord);

                                                // Paid amount is sumAmount minus discountAmount;
                                                // with sumAmount 50000 and discountAmount 2000 the
                                                // screen shows 48000 as paid and 50000 as the top-up
                                                // value.
                                                TopupSuccess success = new TopupSuccess((int) sumAmount - discountAmount,
                                                        paymentMethodName, "Miễn phí", discountAmount
                                                        , statusResponse.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()), receivePhone, DeviceUtils.getProviderName(supplierValue), (int) sumAmount, 1);

                                                Intent i = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                i.putExtra("topupSuccess", success);
                                                i.putExtra("paymentType", "TOPUP");
                                                i.putExtra("bankCode", bankCode);
                                                // NEW_TASK with CLEAR_TASK clears the current task,
                                                // so going back from the success screen does not
                                                // return to the payment page.
                                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                                // Skips the dialog.show() at the end of this result.
                                                return;
                                            } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {

                                                // Status "98" stops polling at once and records the
                                                // transaction as pending (-2), with the hotline
                                                // message in the confirm dialog.
                                                transactionRecord = appendToRecord(TopupWebViewFragment.this, statusResponse.getTransactionId());

                                                countDownTimer.cancel();
                                                transactionRecord = transactionRecord.replace("STATUS", "-2");

                                                saveRecord(transactionRecord);
                                                dialog = confirmDialog;
                                                dialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.");
                                            } else if (statusResponse.getStatus() != null && !statusResponse.getStatus().equals("0") && !statusResponse.getStatus().equals("1")) {

                                                // Any other known status is final: polling stops,
                                                // the record is saved as failed, and the button
                                                // closes the activity.
                                                transactionRecord = appendToRecord(TopupWebViewFragment.this, statusResponse.getTransactionId());

                                                countDownTimer.cancel();
                                                transactionRecord = transactionRecord.replace("STATUS", "2");

                                                saveRecord(transactionRecord);
                                                dialog = messageDialog;
                                                dialog.setMessage("Giao dịch không thành công");
                                                ActionCallback onSuccess = new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                };
                                                messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, onSuccess));
                                            } else {
                                                // no status yet or still pending: keep polling
                                                return;
                                            }
                                        } else {

                                            // A payment type other than TOPUP is not read by
                                            // status: polling stops and the record is saved as
                                            // failed with the unsupported-type message.
                                            transactionRecord = appendToRecord(TopupWebViewFragment.this, statusResponse.getTransactionId());

                                            countDownTimer.cancel();
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }

                                            try {
                                                transactionRecord = transactionRecord.replace("STATUS", "2");
                                                saveRecord(transactionRecord);
                                            } catch (Exception e) {
                                            }

                                            dialog = messageDialog;
                                            dialog.setMessage("Loại thanh toán không có!");
                                            // The button runs a callback that does nothing, so it
                                            // leaves the user on this screen.
                                            ActionCallback unsupportedPayment = new UnsupportedPaymentCallback();
                                            messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, unsupportedPayment));
                                        }

                                    } else {
                                        // Polling stops on the first failed check; the failure is
                                        // recorded before the completed check so the stored row
                                        // reflects it.
                                        countDownTimer.cancel();
                                        try {
                                            transactionRecord = transactionRecord.replace("STATUS", "2");
                                            saveRecord(transactionRecord);
                                        } catch (Exception e) {

                                        }

                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }

                                        // After a handled success no failure dialog is shown, even
                                        // though this check failed.
                                        if (completed) {
                                            return;
                                        }

                                        dialog = messageDialog;
                                        dialog.setMessage("Giao dịch không thành công");
                                        ActionCallback onError = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        };
                                        messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, onError));
                                    }
                                    // Reached by every branch that did not return early, with
                                    // dialog set by that branch.
                                    dialog.show();
                                }
                            };
                            // The request is passed to the task's constructor, so execute gets an
                            // empty argument array.
                            transactionTask.execute(new String[0]);
                        }
                    }

                }.start();

                // Returning false lets the WebView handle the success URL itself instead of this
                // client.
                return !true;
            }
            // The fail page means the payment failed outright: no status check, the record is
            // saved as failed (2) and the message dialog closes the activity when its button is
            // pressed.
            if (url.indexOf("paymentgw/fail.html") >= 0) {
                progressDialog.show();
                view.loadUrl("");
                Log.e("TINEDD", "that bai: ");
                progressDialog.dismiss();

                try {
                    transactionRecord = transactionRecord.replace("STATUS", "2");
                    saveRecord(transactionRecord);
                } catch (Exception e) {

                }
                messageDialog.setMessage("Giao dịch không thành công!");
                ActionCallback onError = new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().finish();
                    }
                };
                messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, onError));
                messageDialog.show();
                return !true;
            } else {
                // Other URLs are loaded here, and true is returned so the WebView does not load
                // the same URL a second time.
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Reports this screen's name for tracking only when the host activity is a BaseActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity())
                .trackScreenName(TopupWebViewFragment.class.getSimpleName());
    }

    /**
     * Stops polling so no tick or onFinish runs against a destroyed fragment; a cancelled
     * AsyncTask calls onCancelled instead of onPostExecute, so a late result is dropped.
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
}
