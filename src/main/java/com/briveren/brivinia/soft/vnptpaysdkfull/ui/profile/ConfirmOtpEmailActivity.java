/*
 * Confirms the user's email with a code of up to six characters. The screen shows a masked form of
 * the session email, and when the pin entry reports a non-empty code it sends that code with the
 * otpId from the intent to WalletUserController.verifyOtp on Endpoint.verifyEmail. Because this
 * activity registers itself as the controller's listener, the result comes back through onSuccess
 * and onError. Error code 00 sets the session's email status to 1 and finishes with RESULT_OK;
 * errors show text in errorText, and any other success response leaves the screen unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile;

import app.dialog.MessageDialog;
import app.ui.dialog.BaseDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.session.SessionManager;

public class ConfirmOtpEmailActivity extends BaseActivity implements BaseController.ResponseListener {
    public static final String TAG16 = ConfirmOtpEmailActivity.class.getName();
    public CustomTextView errorText;
    public PinEntryEditText pinEntry;
    public String otpCode;
    public String otpId = "";
    public WalletUserController presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);

        // otpId identifies the code being verified and is sent as the Otp id.
        otpId = getIntent().getStringExtra("otpId");

        presenter = new WalletUserController(this);

        presenter.listener = this;



        ((ImageView) findViewById(R.id.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        String e = SessionManager.getInstance(this).getEmail();
        // Keeps the last 13 characters behind "***", or only the last 3 for an address shorter
        // than 13; e.g. 20 characters gives substring(7), the last 13, and 10 characters also
        // gives substring(7), the last 3. getEmail must return at least 3 characters, or substring
        // throws.
        int lenEmail = e.length() - 13;
        if (lenEmail < 0) {
            lenEmail = e.length() - 3;
        }
        e = PaymentHelper.newStringBuilder("***").append(e.substring(lenEmail)).toString();
        CustomTextView tvOtpDes = (CustomTextView) findViewById(R.id.tvOtpDes);
        tvOtpDes.setText(String.format(getResources().getString(R.string.input_otp_email_des), new Object[]{e}));


        errorText = (CustomTextView) findViewById(R.id.invalid_phone_error);
        pinEntry = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);
        // Limits the entry to six characters.
        pinEntry.setMaxLength(6);

        pinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                PaymentLogger.debug(TAG16, Log.DEBUG, " onPinEntered");
                otpCode = str.toString();
                BaseDialog dialog;
                if (otpCode != null && !otpCode.equals("")) {
                    otpCode = str.toString();
                    // Returns without a request or a dialog when the activity is destroyed or no
                    // network is reported.
                    if (ConfirmOtpEmailActivity.this.isDestroyed() || !NetworkUtils.isConnectedOrConnecting(ConfirmOtpEmailActivity.this)) {
                        return;
                    }
                    showProgressDialog(true);

                    if (NetworkUtils.isConnectedOrConnecting(ConfirmOtpEmailActivity.this)) {
                        Otp otp1 = new Otp();
                        otp1.setId(otpId);
                        // The typed code travels in additionalInfo, beside the id received from
                        // the intent.
                        otp1.setAdditionalInfo(otpCode);
                        showProgressDialog(true);
                        // The result arrives asynchronously in onSuccess or onError, and both
                        // close the progress dialog opened here.
                        presenter.verifyOtp(otp1, SessionManager.getInstance(ConfirmOtpEmailActivity.this).getUserId(), Endpoint.verifyEmail);

                        return;
                    }
                    MessageDialog message2Dialog = new MessageDialog(ConfirmOtpEmailActivity.this);
                    dialog = message2Dialog;
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(getString(R.string.str_network));
                    EmptyCancelCallback funAction = new EmptyCancelCallback();
                    message2Dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(message2Dialog, funAction));
                    message2Dialog.setButtonText(getString(R.string.dialog_ok_button));
                } else {
                    // An empty code is reported with the network dialog
                    PaymentLogger.log(TAG16, Log.DEBUG, "Network is not available");

                    MessageDialog alertDialog = new MessageDialog(ConfirmOtpEmailActivity.this);
                    dialog = alertDialog;
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.str_network));
                    EmptyOkCallback funAction = new EmptyOkCallback();
                    alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, funAction));
                    alertDialog.setButtonText(getString(R.string.dialog_ok_button));
                }
                dialog.show();
            }
        };
        if (this.pinEntry != null) {
            this.pinEntry.setAnimateText(false);
            this.pinEntry.initPinEntry();
            // The listener is attached only after the pin entry is initialised, and only when the
            // view exists in this layout.
            this.pinEntry.setOnPinEnteredListener(this.pinEnteredListener);
        }
    }
    /**
     * Assigned in onCreate before it is handed to pinEntry.
     */
    public PinEntryEditText.OnPinEnteredListener pinEnteredListener;

    @Override
    public void onSuccess(int apiType, ApiPath path, ApiResponse response) {
        showProgressDialog(false);
        try {
            // Any failure while hiding the keyboard is ignored so the result handling still runs.
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {
        }

        // Only error code 00 counts as verified; a null response or any other code leaves the
        // screen as it is, with no message.
        if (response != null && response.errorCode.equalsIgnoreCase("00")) {
            SessionManager.getInstance(ConfirmOtpEmailActivity.this).setEmailStatus(1);

            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onError(int apiType, BaseController.ErrorType errorType, ApiResponse errorObj) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {
        }


        // A null error object gets the generic "system busy" message; otherwise the server's
        // description is shown.
        errorText.setText(errorObj == null ? "Hệ thống đang bận, vui lòng thử lại!" : errorObj.errorDescription);
        errorText.setVisibility(View.VISIBLE);
    }
}
