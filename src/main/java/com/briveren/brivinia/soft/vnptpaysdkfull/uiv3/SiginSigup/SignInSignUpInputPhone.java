/*
 * Activity where the user enters a phone number to start login or registration. onCreate sets up
 * the clickable policy text, the numeric phone field and a one-button message dialog. The continue
 * button shows progress and calls submitPhone, which checks the carrier and the network, then asks
 * WalletUserController for a secure code on the login or register endpoint chosen by the action
 * field. Results return through onSuccess and onError: code "00" opens the OTP screen (register)
 * or the password screen (login), and error codes "03" and "02" open two-button dialogs.
 * Continuing from the "03" dialog resubmits the number as REGISTER.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.signup.listeners.EmptySignInCallback;
import app.signup.listeners.SignInPhoneWatcher;
import app.signup.listeners.SignInPolicySpan;

/**
 * Because submitPhone sets presenter.listener to this activity, the controller's onSuccess and
 * onError results arrive here.
 */
public class SignInSignUpInputPhone extends BaseActivity implements BaseController.ResponseListener {
    public UIV3NavigationBar navigationBar;
    public UIV3InputNormalView phoneInput;
    public UIV3Button continueButton;
    public UIV3TextView policyText;


    /**
     * Single-button dialog shared by the no-network message and the locked-number message;
     * setMessage is called before each show.
     */
    public MessageDialog dialog;

    /**
     * Stays null until a submission has a recognized carrier; a new controller replaces it on
     * every such submission, and onSuccess reads it to parse the response.
     */
    public WalletUserController presenter;

    /**
     * Any value equal to "REGISTER", ignoring case, selects the register endpoint; every other
     * value selects the login endpoint.
     */
    public String action = "LOGIN"; //REGISTER

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sig_in_sig_up_input_phone);
        // Falls back to LOGIN when the intent carries no "action" extra; onResume repeats this on
        // every return to the screen.
        action = getIntent().getStringExtra("action") == null ? "LOGIN"
                                                              : getIntent().getStringExtra("action");


        /* light status bar with dark icons */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.clearFocusOnTouch = false;


        policyText = (UIV3TextView) findViewById(R.id.text_policy);

        SpannableString span = new SpannableString("Chọn tiếp tục và đồng ý với Điều khoản & Điều kiện của ExampleWallet");
        // Offsets 27 to 50 are character indices into this exact string, covering the
        // terms-and-conditions phrase; changing the text means recounting them.
        span.setSpan(new SignInPolicySpan(this), 27, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setText(span);
        // Without LinkMovementMethod the span would not receive taps; the transparent highlight
        // stops a coloured box from flashing on tap.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        phoneInput = (UIV3InputNormalView) findViewById(R.id.input_phone);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);

        // The navigation bar's left button behaves exactly like the system back key.
        navigationBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        navigationBar.setTittle("Nhập số điện thoại");


        phoneInput.setHintText("Số điện thoại của bạn");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setFilters(10);
        // The button starts disabled and no code in this file enables it; re-enabling depends on
        // the SignInPhoneWatcher attached on the next line.
        continueButton.setEnabledState(false, false);
        phoneInput.setOnTextChangeListenner(new SignInPhoneWatcher(this));

        /* setting for dialog */
        dialog = new MessageDialog(this);
        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        EmptySignInCallback listener = new EmptySignInCallback();
        // The OK button is wired through DialogButtonListener with an EmptySignInCallback, so this
        // dialog triggers no follow-up action of its own.
        dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, listener));
        dialog.setButtonText(getString(R.string.dialog_ok_button));


        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The progress dialog is hidden again in onSuccess and onError, or in submitPhone
                // when no request is sent.
                showProgressDialog(true);
                // Progress is shown before submitting because submitPhone may hide it at once when
                // it sends no request.
                submitPhone();
                Utility.hideKeyboard(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.SignInSignUpInputPhone.this,view);
            }
        });

    }

    /**
     * Strips spaces before every use, so "091 234 5678" is sent as "0912345678". An unrecognized
     * number, where the carrier is empty, only hides the progress and shows no message.
     */
    public void submitPhone() {

        String phoneCaRrier = DeviceUtils.getPhoneCarrier(phoneInput.getText().toString().replace(" ", ""));
        // An empty string from getPhoneCarrier means no carrier matched, so nothing is sent.
        if (!DeviceUtils.getPhoneCarrier(phoneInput.getText().toString().replace(" ", "")).equals("")) {

            // The listener must be set before the request is sent so that its result is delivered
            // to this activity.
            presenter = new WalletUserController(this);
            presenter.listener = this;

            // When the network is down, no request is made: the progress is hidden here and the
            // shared dialog shows the network message.
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (action.equalsIgnoreCase("REGISTER")) {
                    presenter.requestSecureCode(phoneInput.getText().replace(" ", ""), Endpoint.checkPhoneNumberForRegister);
                } else {
                    presenter.requestSecureCode(phoneInput.getText().replace(" ", ""), Endpoint.checkPhoneNumberForLogin);
                }
            } else {
                showProgressDialog(false);
                PaymentLogger.log("EXAMPLEWALLET-DEV", Log.DEBUG, "Network is not available");
                //notify to user need to active network data
                if (Utility.isActivityAlive(this)) {
                    dialog.setMessage(this.getResources().getString(R.string.str_network));
                    dialog.show();
                } else {
                    PaymentLogger.log("EXAMPLEWALLET-DEV", Log.DEBUG, "Activity is not valid.");
                }
            }

        } else {
            showProgressDialog(false);
        }

    }

    @Override
    public void onSuccess(int requestId, ApiPath tag, ApiResponse response) {
        // Progress is hidden first so that every path below, including the exception path, leaves
        // it closed.
        showProgressDialog(false);
        try {
            if (response != null) {
                // Parsing happens before the code check, so a response that fails to parse, or one
                // whose errorCode is null, throws and reaches the catch below.
                OtpItem otpItem = presenter.toOtpItem(response);
                Log.d("EXAMPLEWALLET-DEV", "otpId = " + otpItem.getOtpId());
                // Code "02" is ignored when it arrives as a success; onError is where "02"
                // produces a dialog.
                if (response.errorCode.equals("02")) {
                    // no action for code "02"
                } else if (response.errorCode.equals("00")) {
                    Intent intent;
                    // The destination depends on the request's endpoint tag, not on the current
                    // action field. Register goes to OTP entry with the number, otpId and
                    // "REGISTER"; login goes to password entry with the number only.
                    if (tag.equals(Endpoint.checkPhoneNumberForRegister)) {
                        intent = new Intent(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.SignInSignUpInputPhone.this, ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", phoneInput.getText().replace(" ", ""));
                        intent.putExtra("otpId", otpItem.getOtpId());
                        intent.putExtra("action", "REGISTER");
                    } else {
                        intent = new Intent(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.SignInSignUpInputPhone.this, ActivityInputPassword.class);
                        intent.putExtra("phoneNumber", phoneInput.getText().replace(" ", ""));
                    }
                    startActivity(intent);
                } else {
                    // Any other code, for example "01", is treated as a locked number.
                    dialog.setMessage("Số điện thoại của bạn đã bị khóa.\nVui lòng liên hệ tổng đài 18000000 (nhánh 3) để được hỗ trợ.");
                    dialog.show();
                }
            } else {
                PaymentLogger.debug("EXAMPLEWALLET-DEV", Log.DEBUG, "response = null");
            }
        } catch (Exception e) {
            // Passing a null response means onError only hides the progress, so a bad response
            // produces no visible message.
            onError(requestId, BaseController.ErrorType.INVALID_RESPONSE, null);
        }
    }

    @Override
    public void onError(int requestId, BaseController.ErrorType errorType, ApiResponse response) {
        // Only response codes "03" and "02" produce a dialog; a null response or any other code
        // just hides the progress.
        showProgressDialog(false);
        if (response != null) {
            Log.d("EXAMPLEWALLET-DEV", PaymentHelper.newBuilderFrom("errorCode = ").append(response.errorCode).toString());
            if (response.errorCode.equals("03")) {
                // This local dialog shadows the dialog field; a new two-button dialog is built for
                // each error.
                final TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(this);
                if (dialog.titleView != null) {
                    dialog.titleView.setText("Thông Báo");
                }
                if (dialog.negativeButton != null)
                    dialog.negativeButton.setText("Bỏ qua");
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Tiếp tục");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }

                NotExistCancelCallback listener = new NotExistCancelCallback();

                dialog.negativeButton.setOnClickListener(new DialogConfirmListener(dialog, listener));

                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        // Switches to the register endpoint and resends the same number. onResume
                        // sets this back to the intent's action, or LOGIN.
                        action = "REGISTER";
                        submitPhone();
                    }
                };
                // The continue button wraps the register callback in DialogCancelListener, and the
                // skip button above wraps the no-op callback in DialogConfirmListener.
                dialog.positiveButton.setOnClickListener(new DialogCancelListener(dialog, callback));

                String html1 = getString(R.string.phone_not_exist);
                // The font tag has no closing tag, so the trailing " Tiếp tục" is the text that
                // takes the #057aff color.
                String html2 = "<font color=#057aff> Tiếp tục";
                String content = html1 + html2;
                Spanned finalHtml;
                // From API 24 the flag-taking fromHtml is used; older devices get the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    finalHtml = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    finalHtml = Html.fromHtml(content);
                }
                dialog.setMessage(finalHtml);
                dialog.show();

            }
            // This is a separate if rather than an else-if, but a code cannot equal both "03" and
            // "02", so at most one dialog opens.
            if (response.errorCode.equals("02")) { //exist
                final TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(this);
                if (dialog.titleView != null) {
                    dialog.titleView.setText("Thông Báo");
                }
                if (dialog.negativeButton != null)
                    dialog.negativeButton.setText("Bỏ qua");
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Tiếp tục");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }

                // Both callbacks for this dialog have empty onAction methods, so either button
                // does only what its listener wrapper does.
                ExistCancelCallback listener = new ExistCancelCallback();

                dialog.negativeButton.setOnClickListener(new DialogConfirmListener(dialog, listener));

                ExistContinueCallback callback = new ExistContinueCallback();
                dialog.positiveButton.setOnClickListener(new DialogCancelListener(dialog, callback));


                String html1 = getString(R.string.phone_exist);
                String html2 = "<font color=#057aff> Tiếp tục";
                String content = html1 + html2;
                Spanned finalHtml;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    finalHtml = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    finalHtml = Html.fromHtml(content);
                }
                dialog.setMessage(finalHtml);
                dialog.show();

            }
        }

    }

    /**
     * Every return to this screen resets the flow to the intent's action, or LOGIN. That overrides
     * a REGISTER switch made from the "03" dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The extra is read twice; the empty catch means any exception leaves action unchanged.
        try {
            action = getIntent().getStringExtra("action") == null ? "LOGIN"
                                                                  : getIntent().getStringExtra("action");
        } catch (Exception e) {

        }
    }
}
