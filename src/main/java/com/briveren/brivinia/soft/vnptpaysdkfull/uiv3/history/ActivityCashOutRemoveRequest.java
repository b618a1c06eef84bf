/*
 * Lets the user cancel a cash-out transaction by entering its withdrawal code and sending a signed
 * confirm request to the wallet server. onCreate reads the transaction id from the Intent and the
 * phone number from the session, builds the guide and note texts, and enables the send button once
 * the code field is not empty. A tap checks the network and starts a CancelCashOutTask. The task
 * posts the request off the UI thread, parses the reply, then shows a success, session-expired or
 * error dialog on the UI thread. The task reads the activity's transactionId and progressDialog
 * directly, so onCreate must set both before any task runs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ConfirmCashOutCashResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.CashOutApi;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.history.detail.CloseActivityClickListener;
import app.history.detail.EmptyActionListener;
import app.ui.listener.ErrorCodeClickListener;
import app.ui.listener.NoResponseClickListener;
import com.google.gson.Gson;
import app.text.LocalizedText;
import app.util.PaymentHelper;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;
import androidx.core.content.ContextCompat;

/**
 * Screen for cancelling one cash-out transaction. Its only cross-thread state is transactionId,
 * which onCreate writes before the task reads it.
 */
public class ActivityCashOutRemoveRequest extends BaseActivity {
    public UIV3TextView guideText;
    public UIV3TextView noteText;
    public UIV3TextView resendOtpText;
    public UIV3InputOtpView otpInput;
    public UIV3Button continueButton;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set from the OTP field on each tap of the send button, with surrounding spaces and inner
     * spaces removed, and passed to the task as its cash-out code.
     */
    public String otpCode;
    public UIV3NavigationBar navigationBar;

    /**
     * Copied from user_phone in onCreate and only used to build the bold phone part of the guide
     * text.
     */
    public String phone_number;
    public String user_phone = "";
    /**
     * One loading dialog is shared by the click handler and the task, which shows it in
     * onPreExecute and hides it in onPostExecute or onCancelled.
     */
    public LoadingDialog progressDialog = null;
    /**
     * Defaults to "" so the guide text and the signed request never see null, even when the Intent
     * carries no "transactionId" extra.
     */
    public String transactionId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_request_mm);

        SessionManager.getInstance(ActivityCashOutRemoveRequest.this).getStatusMM();
        SessionManager.getInstance(ActivityCashOutRemoveRequest.this).getUserId();
        SessionManager.getInstance(ActivityCashOutRemoveRequest.this).getEmail();
        // Only the phone result is kept; the other session getters here are called but their
        // results are dropped.
        user_phone = SessionManager.getInstance(ActivityCashOutRemoveRequest.this).getPhone();
        SessionManager.getInstance(ActivityCashOutRemoveRequest.this).getAvailableBalance2();
        try {
            // getStringExtra returns null when the extra is missing, and the ternary turns that
            // into "" so later string concatenation and indexOf calls don't fail.
            transactionId = getIntent().getStringExtra("transactionId") == null ? "" : getIntent().getStringExtra("transactionId");
            phone_number = user_phone;
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // Created before any click listener exists, so the task's showLoading and hideLoading
        // calls always have a dialog.
        progressDialog = new LoadingDialog(ActivityCashOutRemoveRequest.this);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guideText = findViewById(R.id.text_guide);

        noteText = findViewById(R.id.textNote);

        resendOtpText = findViewById(R.id.text_resend_otp);

        continueButton = findViewById(R.id.button_continue);

        String buttonText = "Gửi";

        continueButton.setText(buttonText);

        navigationBar.setTittle("Hủy Giao Dịch");

        // The phone and transaction id are each placed once in WHOLE_TEXT, and their positions are
        // found later with indexOf to colour and bold them.
        final String DEFAULT_SPAN = Utility.formatPhoneNumber(phone_number);
        final String RECOMMENDING_SPAN = transactionId;
        final String WHOLE_TEXT = "Vui lòng nhập mã rút tiền đã được gửi đến số điện thoại: " + DEFAULT_SPAN +" của giao dịch "+RECOMMENDING_SPAN+" để hủy bỏ giao dich.";

        SpannableString spannableString = new SpannableString(WHOLE_TEXT);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900));
        // The span covers the first occurrence of the formatted phone. For example, if it starts
        // at index 57 and is 12 characters long, the span runs over [57, 69). EXCLUSIVE_EXCLUSIVE
        // keeps the style from spreading to text inserted at either edge.
        spannableString.setSpan(foregroundSpan, WHOLE_TEXT.indexOf(DEFAULT_SPAN), WHOLE_TEXT.indexOf(DEFAULT_SPAN) + DEFAULT_SPAN.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        spannableString
                .setSpan(styleSpan, WHOLE_TEXT.indexOf(DEFAULT_SPAN), WHOLE_TEXT.indexOf(DEFAULT_SPAN) + DEFAULT_SPAN.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan transactionIdColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900));
        // Same scheme for the transaction id. indexOf finds its first occurrence, so an id that
        // also appears inside the phone text would be styled there instead.
        spannableString.setSpan(transactionIdColorSpan, WHOLE_TEXT.indexOf(RECOMMENDING_SPAN), WHOLE_TEXT.indexOf(RECOMMENDING_SPAN) + RECOMMENDING_SPAN.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan transactionIdBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        spannableString
                .setSpan(transactionIdBoldSpan, WHOLE_TEXT.indexOf(RECOMMENDING_SPAN), WHOLE_TEXT.indexOf(RECOMMENDING_SPAN) + RECOMMENDING_SPAN.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        guideText.setText(spannableString);

        String WHOLE_TEXT_NOTE = "Lưu ý: " + "Khi hủy bỏ giao dịch, không hoàn lại phí giao dịch";
        SpannableString noteString = new SpannableString(WHOLE_TEXT_NOTE);

        ForegroundColorSpan foregroundSpanNote = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900));
        // The end offset 7 is the length of the prefix "Lưu ý: " (six letters and symbols plus the
        // trailing space), so only the label is coloured and bolded.
        noteString.setSpan(foregroundSpanNote, WHOLE_TEXT_NOTE.indexOf("Lưu ý: "), WHOLE_TEXT_NOTE.indexOf("Lưu ý: ") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpanNote = new StyleSpan(android.graphics.Typeface.BOLD);
        noteString
                .setSpan(styleSpanNote, WHOLE_TEXT_NOTE.indexOf("Lưu ý: "), WHOLE_TEXT_NOTE.indexOf("Lưu ý: ") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteText.setText(noteString);

        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        clearFocusOnTouch = false;

        otpInput = findViewById(R.id.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(6);
        otpInput.setHintText("Mã rút tiền");

        // The button starts disabled because the code field is empty. Only the text watcher below
        // re-enables it.
        continueButton.setEnabledState(false, false);
        resendOtpText.setVisibility(View.GONE);
        UIV3TextView otpWarning = findViewById(R.id.text_otp_warning);

        // Only onTextChanged does work. Any length of 1 or more enables and activates the button,
        // and clearing the field back to 0 disables it again.
        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                continueButton.setEnabledState(s.length() >= 1, s.length() >= 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped so a code typed as "12 34" is sent as "1234".
                otpCode = otpInput.getText().trim().replaceAll(" ", "");
                // The task starts only when NetworkUtils reports a connection. Otherwise no
                // request is made and an informational dialog is shown instead.
                if (NetworkUtils.isNetworkAvailable(ActivityCashOutRemoveRequest.this)) {
                    progressDialog.showLoading();
                    new CancelCashOutTask(otpCode).execute();
                } else {
                    PaymentLogger.log("WALLET-DEV", Log.DEBUG, "Network is not available");
                    // The dialog is built only while the activity is still alive. A finishing
                    // activity gets a log line and no dialog.
                    if (Utility.isActivityAlive(ActivityCashOutRemoveRequest.this)) {
                        MessageDialog near_by_me_dialog = new MessageDialog(ActivityCashOutRemoveRequest.this);
                        near_by_me_dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        near_by_me_dialog.setMessageText(getString(R.string.str_network));
                        EmptyActionListener actionListener = new EmptyActionListener();
                        near_by_me_dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(near_by_me_dialog, actionListener));
                        near_by_me_dialog.setButtonText(getString(R.string.dialog_ok_button));
                        near_by_me_dialog.showDialog();
                    } else {
                        PaymentLogger.log("WALLET-DEV", Log.DEBUG, "Activity is not valid.");
                    }
                }
            }
        });
    }

    /**
     * Inner, non-static task, so it reads the activity's transactionId and progressDialog. The
     * cash-out code is passed in through the constructor, and execute() is called with no params.
     */
    public class CancelCashOutTask extends AsyncTask<String, Void, ConfirmCashOutCashResponse> {
        /**
         * Explicit reference to the enclosing activity.
         */
        public final ActivityCashOutRemoveRequest activity = ActivityCashOutRemoveRequest.this;

        public final String cashOutCode;

        public CancelCashOutTask(String cashOutCode) {
            this.cashOutCode = cashOutCode;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground. The click handler has already called
            // showLoading, so it is called twice for one request.
            progressDialog.showLoading();
        }

        /**
         * Returns null when the request throws, the body stream is null or Gson can't parse the
         * body. onPostExecute turns every one of these into the busy dialog.
         */
        @Override
        public ConfirmCashOutCashResponse doInBackground(String... params) {

            ConfirmCashOutCashResponse response = null;

            InputStream is = null;
            String result = "";

            // A fresh random UUID for each request, paired with a timestamp so each signed request
            // differs.
            String requestId = UUID.randomUUID().toString();
            // The pattern yields a 14-digit timestamp, which is sent as requestDate and is also
            // the second field of the signed message.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String requestDate = PaymentHelper.formatCurrentDate(dateFormat);

            try {
                HttpClient httpclient = new DefaultHttpClient();

                final String HOST_NAME = "https://api.payments.example/rest/wallet/";
                // If the path has an entry in bankNames, that value plus "/" becomes a segment of
                // the URL. For example, an entry "b" gives HOST_NAME + "b/" +
                // confirmCashOutCashPath. With no entry the segment is "".
                final String BANK_NAME = ApiConstants.bankNames.get(ApiConstants.confirmCashOutCashPath) == null
                                         ? "" : ApiConstants.bankNames.get(ApiConstants.confirmCashOutCashPath) + "/";
                String url = HOST_NAME + BANK_NAME + ApiConstants.confirmCashOutCashPath;

                HttpPost httppost = new HttpPost(url);

                Log.e("------API", url);

                // Secure code: hash of the request fields joined with the wallet secret
                String message = requestId
                                 + "|" + requestDate
                                 + "|" + SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getWalletId()
                                 + "|" + cashOutCode
                                 + "|" + transactionId
                                 + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                // The signed message has six pipe-separated fields:
                // requestId|requestDate|walletId|code|transactionId|key. The request carries only
                // the SHA-256 hex of this string as secureCode, so a change to any field's value
                // or order changes the hash.
                String secure_code = DeviceUtils.sha256Hex(message);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestDate", requestDate);
                jsonObject.put("requestId", requestId);
                jsonObject.put("secureCode", secure_code);
                jsonObject.put("walletId", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getWalletId());
                jsonObject.put("cashOutCashCode", cashOutCode);
                jsonObject.put("confirmCashOut", 3);
                jsonObject.put("confirmCashOutDetail", "");
                jsonObject.put("referenceTransactionId", transactionId);

                // The JSON carries the same requestId, requestDate, walletId, code and
                // transactionId that went into the hash.
                String json = jsonObject.toString();

                StringEntity se = new StringEntity(json);
                httppost.setEntity(se);

                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

                // X-Auth-Token is added only when the session token is neither null nor empty.
                // Otherwise the request goes out without that header.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() != null
                    && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken().equalsIgnoreCase("")) {
                    httppost.setHeader("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken());
                }
                httppost.setHeader("Device-Info", DeviceUtils.buildDeviceId());

                // Blocking call on the background thread. Any failure from here to the read lands
                // in the catch, leaving result as "".
                HttpResponse httpResponse = httpclient.execute(httppost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
                // A null content stream sets result to null, which skips parsing. A caught
                // exception instead leaves result as "", and parsing it does not yield a response
                // object.
                if (is != null) {
                    result = CashOutApi.readStream(is);
                } else {
                    result = null;
                }
            } catch (Exception e) {
                // Failures are only logged. The method goes on and still returns the (null)
                // response.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()), e);
            }

            Log.e("------Result", String.valueOf(result));

            // Any Gson failure is swallowed, so malformed JSON also ends as a null response.
            if (result != null) {
                try {
                    final Object object = new Gson().fromJson(result, ConfirmCashOutCashResponse.class);
                    response = (ConfirmCashOutCashResponse) object;
                } catch (Exception ignore) {
                }
            }

            return response;
        }

        @Override
        public void onPostExecute(ConfirmCashOutCashResponse response) {
            // Runs on the UI thread and always hides the loader first, whatever the outcome.
            progressDialog.hideLoading();
            if (response != null) {
                // "00" is the only code handled as success. getErrorCode is called without a null
                // check, so a parsed reply with no error code would throw here.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        // The saved amount is updated only when data is present and the balance
                        // string is non-empty. Any exception here is ignored so the success dialog
                        // still appears.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getAvailableBalance())) {
                            Utility.saveTransactionAmount(response.getData().getAvailableBalance());
                        }
                    } catch (Exception ignore) {
                    }

                    OneButtonDialog dialog = new OneButtonDialog(ActivityCashOutRemoveRequest.this);
                    dialog.setTitleText("Thông báo");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Hủy giao dịch thành công!");
                    }
                    dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    // The click listener is given the task itself (this), not the activity, and
                    // per its name the activity closes once the user confirms.
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new CloseActivityClickListener(this)));
                    dialog.showDialog();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102")
                           || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes mark the session as logged out before the session-expired
                    // dialog is shown, and the code is passed on to that dialog.
                    SessionManager.getInstance(ActivityCashOutRemoveRequest.this).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(ActivityCashOutRemoveRequest.this, response.getErrorCode());
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(ActivityCashOutRemoveRequest.this);
                    dialog.setTitleText("Thông Báo");
                    String mess = "Hệ thống đang bận, vui lòng thử lại!";
                    // Known codes show their mapped text from mainMessages. Unknown codes fall
                    // back to the generic busy message.
                    dialog.setMessageText(ApiConstants.mainMessages.get(response.getErrorCode()) != null
                                          ? ApiConstants.mainMessages.get(response.getErrorCode()) : mess);
                    dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ErrorCodeClickListener()));
                    dialog.showDialog();
                }
            } else {
                // A null response (a network, stream or parse failure) gets the same busy message,
                // with its own no-response listener.
                OneButtonDialog dialog = new OneButtonDialog(ActivityCashOutRemoveRequest.this);
                dialog.setTitleText("Thông Báo");
                String mess = "Hệ thống đang bận, vui lòng thử lại!";
                if (dialog.messageView != null) {
                    dialog.messageView.setText(mess);
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoResponseClickListener()));
                dialog.showDialog();
            }
        }

        /**
         * Also hides the loader when the task is cancelled, because onPostExecute does not run
         * then.
         */
        @Override
        public void onCancelled() {
            progressDialog.hideLoading();
        }
    }

    /**
     * Only calls through to BaseActivity. The pending task is not cancelled on pause.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
