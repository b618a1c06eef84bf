/*
 * Shows the session's saved email with its verification state, lets the user enter a new address,
 * saves it to the server and then requests an email OTP. onCreate loads email and status from
 * SessionManager, paints the status views and wires the listeners; emailWatcher repaints on each
 * edit and enables confirm only for a valid address differing from the saved one. Confirm runs
 * UpdateEmailTask; on success it stores the address as unverified and asks otpManager for a
 * verifyEmail OTP, whose onSuccess opens the OTP entry screen. onActivityResult rereads the
 * session and repaints, and a layout listener pads the content while the keyboard is open.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.payment.checkout.ApiResponse;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.wallet.api.endpoint.Endpoint;
import app.wallet.api.ApiPath;
import app.controller.BaseController;
import app.controller.WalletUserController;
import wallet.api.WalletService;
import app.wallet.history.NoOpClickListenerB;
import app.wallet.history.NoOpClickListenerC;
import app.wallet.history.NoOpClickListenerD;
import app.wallet.history.BlankClickListener;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.session.SessionManager;
import app.config.ApiConstants;
import app.text.LocalizedText;

import org.json.JSONObject;

/**
 * Registers itself as otpManager's listener in onCreate, so onSuccess and onError receive the
 * results of its verifyOtp calls; UpdateEmailTask responses are handled inside the task instead.
 */
public class UIV3ActivityUpdateEmail extends BaseActivity implements BaseController.ResponseListener {
    public View rootView;
    public View contentLayout;
    public ScrollView scrollView;
    public View emailLayout;
    public UIV3EditText emailEditText;
    public View emailStatusLayout;
    public UIV3TextView emailNote;
    public UIV3TextView emailTitle;
    public UIV3TextView resendText;
    public UIV3Button confirmButton;
    public WalletUserController otpManager;
    public SessionManager session;
    /**
     * Verification status from the session; every check here treats 0 as unverified and any other
     * value as verified.
     */
    public int verifyStatus;
    /**
     * Saved address that typed text is compared with; replaced only after a successful update in
     * UpdateEmailTask or when onActivityResult rereads the session.
     */
    public String currentEmail;
    public int neutralColor;
    public int successColor;
    public int errorColor;
    /**
     * Confirm button height in pixels, remeasured on each adjustForKeyboard call and added to the
     * bottom padding.
     */
    public int buttonHeight = 0;
    /**
     * Pixels below the visible window frame, recomputed by the layout listener on every pass and
     * read by adjustForKeyboard.
     */
    public int keyboardHeight = 0;
    /**
     * Last keyboard state seen by the layout listener, so adjustForKeyboard runs only when that
     * state changes.
     */
    public boolean keyboardVisible = false;
    /**
     * Attached after the prefill in onCreate, so the initial setText does not run it; afterwards
     * it repaints the status views and sets the confirm button on every change.
     */
    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int before) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text equal to the saved email shows the saved state and disables confirm, since
            // there is nothing new to submit; deleting a character and retyping it lands back
            // here.
            if (currentEmail.equals(s.toString())) {
                if (verifyStatus == 0) {
                    // An unverified but empty saved email has no status to show, so the field is
                    // drawn neutral and the status row hidden.
                    if (TextUtils.isEmpty(currentEmail)) {
                        emailTitle.setTextColor(neutralColor);
                        emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email);
                        emailStatusLayout.setVisibility(View.GONE);
                    } else {
                        emailTitle.setTextColor(errorColor);
                        emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_error);
                        emailNote.setText("* Chưa xác thực");
                        emailNote.setTextColor(errorColor);
                        emailStatusLayout.setVisibility(View.VISIBLE);
                        resendText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Verified: resend is made INVISIBLE rather than GONE, so it keeps its space
                    // in the layout.
                    emailTitle.setTextColor(successColor);
                    emailNote.setText("Đã xác thực");
                    emailNote.setTextColor(successColor);
                    emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_accept);
                    emailStatusLayout.setVisibility(View.VISIBLE);
                    resendText.setVisibility(View.INVISIBLE);
                }
                confirmButton.setEnabledState(false, false);
            } else {
                // Resend applies to the saved address only, so it is hidden as soon as the text
                // differs from it.
                resendText.setVisibility(View.GONE);
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    emailTitle.setTextColor(errorColor);
                    emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_error);

                    emailNote.setText("* Chưa xác thực");
                    emailNote.setTextColor(errorColor);
                    confirmButton.setEnabledState(true, true);

                } else {
                    emailTitle.setTextColor(errorColor);
                    emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_error);
                    emailNote.setText("* Địa chỉ email không hợp lệ");
                    emailNote.setTextColor(errorColor);
                    confirmButton.setEnabledState(false, false);
                }
                // The status row is shown in both branches, so clearing a non-empty saved email
                // shows the invalid-address note.
                emailStatusLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Recomputes the bottom padding of contentLayout for the keyboard state. The button height is
     * the absolute difference of top and bottom of the RectF from AppUtils.getScreenBounds. With
     * the keyboard open and the email field focused, padding is keyboard height plus button height
     * plus AppUtils.dpToPx(84): keyboard 900, button 150 and 252 from dpToPx give 1302 px, room to
     * scroll the title into view. When focus is elsewhere nothing changes; when the keyboard
     * closes the padding returns to zero.
     */
    public void adjustForKeyboard(final boolean visible) {
        final RectF rect = AppUtils.getScreenBounds(confirmButton);
        buttonHeight = (int) Math.abs(rect.top - rect.bottom);
        if (visible) {
            if (emailEditText.isFocused()) {
                // clearFocusOnTouch, a BaseActivity field, stays off while the keyboard is up and
                // is set back to true when it closes.
                this.clearFocusOnTouch = false;
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + AppUtils.dpToPx(84.0F, this));
                scrollView.smoothScrollTo(0, emailTitle.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
            this.clearFocusOnTouch = true;
        }
    }

    @Override
    public void onError(int requestCode, final BaseController.ErrorType errorType, ApiResponse errorDetail) {
        showProgressDialog(false);
        if (errorDetail != null) {
            // Codes 112, 111 and 900 are treated as an ended session and go to the shared
            // session-expired dialog instead of a message.
            if (errorDetail.errorCode.equalsIgnoreCase("112") || errorDetail.errorCode.equalsIgnoreCase("111") || errorDetail.errorCode.equalsIgnoreCase("900")) {
                Utility.showSessionExpiredDialog(this, errorDetail.errorCode);
            } else {
                // Other codes are looked up in ApiConstants.mainMessages, with a fixed busy
                // message when the code has no entry.
                String strMsg = ApiConstants.mainMessages.get(errorDetail.errorCode) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(errorDetail.errorCode);
                OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                dialog.setMessageText(strMsg);
                dialog.positiveButton.setText(LocalizedText.translate("Bỏ qua"));
                // The dialog's only button closes the screen through FinishClickListener.
                dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new FinishClickListener()));
                dialog.showDialog();
            }
        }
    }


    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse responseParams) {
        showProgressDialog(false);
        if (responseParams != null && responseParams.errorCode.equals("00")) {
            if (apiPath.equals(Endpoint.verifyEmail)) {
                resendText.setVisibility(View.VISIBLE);
                // optString returns an empty string when otpId is absent, so such a response only
                // shows resend and opens nothing.
                String otpId = responseParams.data.optString("otpId");
                if (otpId != null && !otpId.equals("")) {
                    Intent intent = new Intent(this, UIV3ActivityFillOtpActiveEmailV2.class);
                    intent.putExtra("otpId", otpId);
                    // Request code 100 is not checked on return; onActivityResult repaints from
                    // the session whatever the codes are.
                    startActivityForResult(intent, 100);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentEmail = session.getEmail();
        verifyStatus = session.getEmailStatus();
        if (verifyStatus == 0) {
            if (currentEmail != null && !currentEmail.equals("")) {
                emailTitle.setTextColor(errorColor);
                emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_error);
                emailNote.setText("* Chưa xác thực");
                emailNote.setTextColor(errorColor);
                emailStatusLayout.setVisibility(View.VISIBLE);
                resendText.setVisibility(View.VISIBLE);
                confirmButton.setEnabledState(true, true);
            } else {
                emailTitle.setTextColor(neutralColor);
                emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email);
                emailStatusLayout.setVisibility(View.GONE);
            }
        } else {
            emailTitle.setTextColor(successColor);
            emailNote.setText("Đã xác thực");
            emailNote.setTextColor(successColor);
            emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_accept);
            emailStatusLayout.setVisibility(View.VISIBLE);
            resendText.setVisibility(View.INVISIBLE);
            confirmButton.setEnabledState(false, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_edit_email);
        session = SessionManager.getInstance(this);
        // Session values must be loaded before the views are painted and the field prefilled
        // further down.
        currentEmail = session.getEmail();
        verifyStatus = session.getEmailStatus();
        // Colors are resolved once and reused by every repaint in the watcher, onActivityResult
        // and the task.
        this.successColor = ContextCompat.getColor(this, R.color.sematic_success_500);
        this.errorColor = ContextCompat.getColor(this, R.color.sematic_error_500);
        this.neutralColor = ContextCompat.getColor(this, R.color.neural_600);
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Thực Địa Chỉ Email");

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without saving.
                finish();
            }
        });
        contentLayout = findViewById(R.id.llContent);
        scrollView = findViewById(com.telviren.idg.sdk.R.id.scrollView);
        emailLayout = findViewById(R.id.llEmail);
        emailEditText = findViewById(R.id.edtEmail);
        emailEditText.setHint("Nhập địa chỉ email");
        emailStatusLayout = findViewById(R.id.llEmailStatus);
        emailNote = findViewById(R.id.tvEmailNote);
        emailTitle = findViewById(R.id.tvEmailTitle);
        resendText = findViewById(R.id.tvResend);
        confirmButton = findViewById(R.id.btnConfirm);
        // Confirm starts disabled; only the watcher or onActivityResult enables it.
        confirmButton.setEnabledState(false, false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online: an explanation dialog is shown first and the update starts only when it
                // is acknowledged; offline: a network error dialog is shown.
                if (NetworkUtils.isNetworkAvailable(UIV3ActivityUpdateEmail.this)) {
                    // The address is read here for the message and again on acknowledgement, so
                    // both use the field's current text.
                    String tmpEmail = emailEditText.getText().toString();
                    String strOriginal = "Hệ thống sẽ gửi một mã OTP vào hòm thư " + tmpEmail + ". Quý khách vui lòng mở email và kiểm tra mã OTP.";
                    SpannableString str = new SpannableString(strOriginal);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
                    // A valid address contains '@' and the fixed prefix has none, so indexOf finds
                    // the inserted address rather than a match inside the prefix.
                    str.setSpan(colorSpan, strOriginal.indexOf(tmpEmail),
                            strOriginal.indexOf(tmpEmail) + tmpEmail.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // indexOf finds the "OTP" in the prefix and lastIndexOf the one ending the
                    // message, so one word is colored and the other bolded.
                    str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.neural_900)), strOriginal.indexOf("OTP"), strOriginal.indexOf("OTP") + "OTP".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new StyleSpan(Typeface.BOLD), strOriginal.lastIndexOf("OTP"), strOriginal.lastIndexOf("OTP") + "OTP".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    dialog.setTitleText("Xác Nhận OTP");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText(str);
                    }
                    dialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgressDialog(true);
                            // The task gets the field text at acknowledgement time; progress stays
                            // up until the task or the chained request ends it.
                            new UpdateEmailTask(emailEditText.getText().toString()).execute();
                        }
                    }));
                    dialog.showDialog();
                } else {
                    // This offline branch returns without a dialog if the activity is no longer
                    // alive.
                    if (!Utility.isActivityAlive(UIV3ActivityUpdateEmail.this)) {
                        return;
                    }
                    OneButtonDialog alertSystemerrorDialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    alertSystemerrorDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    alertSystemerrorDialog.setMessageText(getString(R.string.str_network));
                    alertSystemerrorDialog.setButtonText(getString(R.string.dialog_ok_button));
                    alertSystemerrorDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertSystemerrorDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    alertSystemerrorDialog.showDialog();
                }
            }
        });
        // The listener is set before any button can call verifyOtp, so both the resend path and
        // UpdateEmailTask report back to onSuccess and onError.
        otpManager = new WalletUserController(this);
        otpManager.listener = this;
        // Resend asks for a new OTP for the saved address without calling the update endpoint. Its
        // dialog uses indexOf for both "OTP" spans, so the prefix word is both colored and bold
        // and the final one stays plain.
        findViewById(R.id.tvResend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(UIV3ActivityUpdateEmail.this)) {
                    String tmpEmail = emailEditText.getText().toString();
                    String strOriginal = "Hệ thống sẽ gửi một mã OTP vào hòm thư " + tmpEmail + ". Quý khách vui lòng mở email và kiểm tra mã OTP.";
                    SpannableString str = new SpannableString(strOriginal);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
                    str.setSpan(colorSpan, strOriginal.indexOf(tmpEmail),
                            strOriginal.indexOf(tmpEmail) + tmpEmail.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.neural_900)), strOriginal.indexOf("OTP"), strOriginal.indexOf("OTP") + "OTP".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new StyleSpan(Typeface.BOLD), strOriginal.indexOf("OTP"), strOriginal.indexOf("OTP") + "OTP".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    dialog.setTitleText("Xác Nhận OTP");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText(str);
                    }
                    dialog.positiveButton.setText(LocalizedText.translate("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries an Otp with empty id and additional info plus
                            // the session's user id; the address itself is not sent.
                            Otp otp = new Otp();
                            otp.setId("");
                            otp.setAdditionalInfo("");
                            showProgressDialog(true);
                            otpManager.verifyOtp(otp, session.getUserId(), Endpoint.verifyEmail);
                        }
                    }));
                    dialog.showDialog();
                } else {
                    OneButtonDialog alertSystemerrorDialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    alertSystemerrorDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    alertSystemerrorDialog.setMessageText(getString(R.string.str_network));
                    alertSystemerrorDialog.setButtonText(getString(R.string.dialog_ok_button));
                    alertSystemerrorDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertSystemerrorDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    alertSystemerrorDialog.showDialog();
                }
            }
        });
        // The prefill happens before the watcher is attached and the filter installed, so it is
        // neither repainted by the watcher nor passed through EmailInputFilter; both apply to
        // later edits.
        emailEditText.setText(currentEmail);
        emailEditText.addTextChangedListener(emailWatcher);
        emailEditText.setFilters(new InputFilter[]{new EmailInputFilter()});
        // Initial paint from the session state, the same as onActivityResult except that confirm
        // stays disabled in every case.
        if (verifyStatus == 0) {
            if (currentEmail != null && !currentEmail.equals("")) {
                emailTitle.setTextColor(errorColor);
                emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_error);
                emailNote.setText("* Chưa xác thực");
                emailNote.setTextColor(errorColor);
                emailStatusLayout.setVisibility(View.VISIBLE);
                resendText.setVisibility(View.VISIBLE);
            } else {
                emailTitle.setTextColor(neutralColor);
                emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email);
                emailStatusLayout.setVisibility(View.GONE);
            }
        } else {
            emailTitle.setTextColor(successColor);
            emailNote.setText("Đã xác thực");
            emailNote.setTextColor(successColor);
            emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_accept);
            emailStatusLayout.setVisibility(View.VISIBLE);
            resendText.setVisibility(View.INVISIBLE);
        }
        rootView = findViewById(R.id.root);
        // Detects the soft keyboard from the visible window frame on each layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                keyboardHeight = screenHeight - r.bottom;
                // With a root height of 2400 and r.bottom of 1500, keyboardHeight is 900, above
                // the 360 threshold, so the keyboard counts as open.
                if (keyboardHeight > screenHeight * 0.15) { // 0.15 ration is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!keyboardVisible) {
                        // The flag flips before the call, so the padding change in
                        // adjustForKeyboard, which causes another layout pass, does not run it
                        // again.
                        keyboardVisible = true;
                        adjustForKeyboard(true);
                    }
                } else {
                    // keyboard is closed
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        adjustForKeyboard(false);
                    }
                }
            }
        });
    }


    /**
     * Closes the screen from an error dialog, skipping the call if the activity is no longer
     * alive.
     */
    private class FinishClickListener implements View.OnClickListener {
        private FinishClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (Utility.isActivityAlive(UIV3ActivityUpdateEmail.this)) {
                UIV3ActivityUpdateEmail.this.finish();
            }
        }
    }

    /**
     * Sends the new address off the main thread; the address is fixed when the task is built and
     * the execute parameters are ignored. onPostExecute runs on the main thread and either chains
     * the OTP request or shows an error dialog.
     */
    public class UpdateEmailTask extends AsyncTask<String, Void, String> {
        public String email;

        public UpdateEmailTask(String email) {
            this.email = email;
        }


        @Override
        public String doInBackground(String... params) {
            return new WalletService().updateEmailAddress(email);
        }

        @Override
        public void onPostExecute(String data) {
            // A null or empty result from updateEmailAddress is reported as the generic system
            // error.
            if (TextUtils.isEmpty(data)) {
                showProgressDialog(false);
                final OneButtonDialog alertSystemerrorDialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                alertSystemerrorDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                alertSystemerrorDialog.setMessageText(getString(R.string.text_alert_system_error));
                alertSystemerrorDialog.setButtonText(getString(R.string.dialog_ok_button));
                alertSystemerrorDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertSystemerrorDialog, new NoOpClickListenerB()));
                alertSystemerrorDialog.showDialog();
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(data);

                String errorCode;

                // A response without errorCode is a system error; with one, "00" and the session
                // codes return early and any other code falls through to the mapped-message dialog
                // below.
                if (jsonObject.has("errorCode")) {
                    errorCode = jsonObject.getString("errorCode");

                    if (errorCode.equalsIgnoreCase("00")) {
                        // On success the session holds the new address as unverified, currentEmail
                        // follows it so the watcher treats the field as unchanged on the next
                        // edit, and the status row shows the unverified state.
                        session.setEmailStatus(0);
                        session.preferences.putString("email", email);
                        currentEmail = this.email;
                        emailTitle.setTextColor(errorColor);
                        emailLayout.setBackgroundResource(R.drawable.bkg_uiv3_email_error);
                        emailNote.setText("* Chưa xác thực");
                        emailNote.setTextColor(errorColor);
                        emailStatusLayout.setVisibility(View.VISIBLE);
                        resendText.setVisibility(View.VISIBLE);
                        // Progress is shown again for the chained verifyEmail request, whose
                        // onSuccess opens the OTP screen; offline, the request is skipped.
                        if (NetworkUtils.isNetworkAvailable(UIV3ActivityUpdateEmail.this)) {
                            Otp otp = new Otp();
                            otp.setId("");
                            otp.setAdditionalInfo("");
                            showProgressDialog(true);
                            otpManager.verifyOtp(otp, session.getUserId(), Endpoint.verifyEmail);

                        }
                        return;
                    } else if (errorCode.equals("112") || errorCode.equals("111") || errorCode.equals("900")) {
                        showProgressDialog(false);
                        // Unlike onError, this path also marks the session as logged out before
                        // showing the expired dialog.
                        SessionManager.getInstance(UIV3ActivityUpdateEmail.this).setLoggedIn(false);
                        Utility.showSessionExpiredDialog(UIV3ActivityUpdateEmail.this, errorCode);
                        return;
                    }
                } else {
                    showProgressDialog(false);
                    final OneButtonDialog alertSystemerrorDialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    alertSystemerrorDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    alertSystemerrorDialog.setMessageText(getString(R.string.text_alert_system_error));
                    alertSystemerrorDialog.setButtonText(getString(R.string.dialog_ok_button));
                    alertSystemerrorDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertSystemerrorDialog, new NoOpClickListenerD()));
                    alertSystemerrorDialog.showDialog();
                    return;
                }

                // Reached only when errorCode exists and is neither success nor a session code.
                showProgressDialog(false);
                String message = getString(R.string.text_alert_system_error);

                // An empty code keeps the generic text; a non-empty code without an entry in
                // mainMessages, such as "05", gets it too.
                if (!TextUtils.isEmpty(errorCode)) {
                    message = ApiConstants.mainMessages.get(errorCode) == null ?
                            getString(R.string.text_alert_system_error) :
                            ApiConstants.mainMessages.get(errorCode);
                }

                final OneButtonDialog alertSystemerrorDialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                alertSystemerrorDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                alertSystemerrorDialog.setMessageText(message);
                alertSystemerrorDialog.setButtonText(getString(R.string.dialog_ok_button));
                alertSystemerrorDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertSystemerrorDialog, new NoOpClickListenerC()));
                alertSystemerrorDialog.showDialog();
            } catch (Exception e) {
                showProgressDialog(false);
                final OneButtonDialog alertSystemerrorDialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                alertSystemerrorDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                alertSystemerrorDialog.setMessageText(getString(R.string.text_alert_system_error));
                alertSystemerrorDialog.setButtonText(getString(R.string.dialog_ok_button));
                alertSystemerrorDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertSystemerrorDialog, new BlankClickListener()));
                alertSystemerrorDialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            showProgressDialog(false);
        }
    }
}
