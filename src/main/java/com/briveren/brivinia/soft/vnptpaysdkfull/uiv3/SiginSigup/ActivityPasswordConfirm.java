/*
 * Second step of the password reset. The user retypes the password chosen on the previous screen,
 * and the confirm button is enabled only on an exact match. Tapping it sends the phone number, OTP
 * id, password and a request timestamp to the reset endpoint through WalletUserController. The
 * activity is the controller's ResponseListener, so results arrive in onSuccess or onError, and
 * both first hide the progress dialog opened on click. Success saves the returned wallet session
 * and opens the home screen; failure shows the server's error description in a dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.ui.dialog.DialogUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import app.config.WalletSdkConfig;
import app.controller.BaseController;
import app.controller.PasswordResetRequest;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import app.signup.dialog.NetworkErrorDialogFragment;
import app.ui.dialog.OneButtonDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.SDKActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import com.google.gson.Gson;
import app.util.PaymentHelper;

import java.text.SimpleDateFormat;

import org.json.JSONException;

public class ActivityPasswordConfirm extends BaseActivity implements BaseController.ResponseListener {
    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3Button continueButton;
    public UIV3TextViewCheckPassWord matchCheck;
    public WalletUserController walletController;
    public NetworkErrorDialogFragment networkDialog;
    public SessionManager sessionManager;
    public String phoneNumber = "";
    /**
     * This is the password from the previous screen, empty when the extra is missing, and the
     * retyped text must equal it character for character.
     */
    public String newPassword = "";
    public String otpId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_confirm);
        sessionManager = SessionManager.getInstance(this);

        phoneNumber = (getIntent().getStringExtra("phoneNumber") == null) ? "" : getIntent().getStringExtra("phoneNumber");
        otpId = getIntent().getStringExtra("otpId") == null ? "" : getIntent().getStringExtra("otpId");
        newPassword = getIntent().getStringExtra("newPassword") != null ? getIntent().getStringExtra("newPassword") : "";

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = findViewById(R.id.navigation);
        passwordInput = findViewById(R.id.input_password);

        matchCheck = findViewById(R.id.text_password_check);
        matchCheck.setText("Khớp với mật khẩu đã tạo.");
        matchCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        continueButton.setText("Xác Nhận & Đăng Nhập");
        continueButton.setEnabledState(false, false);

        navigationBar.setTittle("Xác Nhận Mật Khẩu");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordInput.setTextColor(R.color.uiv3_text_main_black);
                // The comparison is exact and case-sensitive: "Abc12345" typed against "abc12345"
                // shows the error and disables the button.
                if(charSequence.toString().equals(newPassword)) {
                    matchCheck.showSuccess();
                    continueButton.setEnabledState(true, true);
                } else {
                    matchCheck.showError();
                    continueButton.setEnabledState(false, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The filter is applied to the inner EditText, so characters that fail the
        // letters-and-digits check are stripped as they arrive; pasted "ab#12" becomes "ab12".
        passwordInput.getEditText().setFilters(new InputFilter[] { new PasswordCharFilter() });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new controller is built on every tap, and this activity is set as its listener
                // before the request, so the reply reaches onSuccess or onError below.
                walletController = new WalletUserController(ActivityPasswordConfirm.this);
                walletController.listener = ActivityPasswordConfirm.this;

                if (NetworkUtils.isNetworkAvailable(ActivityPasswordConfirm.this)) {
                    try {
                        // Any failure while showing the progress dialog is ignored so it cannot
                        // stop the request from being sent.
                        showProgressDialog(true);
                    } catch (Exception e) {
                    }
                    // The retyped field value is sent; it equals newPassword here because the
                    // button is enabled only on a match.
                    String password = passwordInput.getText().toString();
                    // The request time is 14 digits in year, month, day, hour, minute, second
                    // order.
                    String requestTime = PaymentHelper.formatCurrentTime(new SimpleDateFormat("yyyyMMddHHmmss"));
                    PasswordResetRequest request = new PasswordResetRequest(phoneNumber, otpId, password, requestTime);
                    try {
                        // Tag code 0 comes back as tagCode or requestCode in the callbacks, and
                        // the request body is also passed as an encoded query built by
                        // PasswordResetRequest.
                        walletController.sendRequest(0, Endpoint.RESET_PASSWORD, request, request.toEncodedQuery(request.getBody()), false);
                    } catch (JSONException e) {
                        Log.d("com.briveren.brivinia.soft.vnptpaysdkfull.controller.WalletUserController",
                                PaymentHelper.newBuilder("NETWORK - ").append(e.getMessage()).toString());
                    }
                } else if (Utility.isActivityAlive(ActivityPasswordConfirm.this)) {
                    // When offline, a non-cancelable network error dialog is shown, but only while
                    // the activity is still alive.
                    networkDialog = NetworkErrorDialogFragment.create(NetworkErrorDialogFragment.ErrorType.NETWORK_ERROR, 0,
                            new NetworkErrorListener());
                    networkDialog.setCancelable(false);
                    DialogUtils.showDialog(ActivityPasswordConfirm.this, networkDialog);
                }
            }
        });
    }

    @Override
    public void onSuccess(int tagCode, ApiPath apiPath, ApiResponse response) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, this.getCurrentFocus());
        } catch (Exception ignored) {

        }
        // Only error code "00" counts as success; any other code ends here with the progress
        // dialog hidden and nothing else shown.
        if (response != null && response.errorCode.equals("00")) {

            Gson jsonParser = new Gson();

            // A success reply without data leaves the user on this screen.
            if (response.data != null) {

                // The data payload is turned back into a string and parsed by Gson into
                // WalletInfor, whose wallet user supplies the account fields saved below.
                WalletInfor walletInfor = jsonParser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null) {
                    sessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                    // The session is saved only when a wallet user is present, together with the
                    // refresh token from the reply and the password just confirmed.
                    sessionManager.saveSession(walletUser, walletInfor, response.tokenRefresh, passwordInput.getText());
                }

                // With autoSync on, navigation is left to AppUtils.launchHome. Otherwise
                // SDKActivityHome starts in a fresh task that clears the back stack, so Back
                // cannot return to the reset screens.
                if (WalletSdkConfig.instance.autoSync) {
                    AppUtils.launchHome(this);
                } else {
                    Intent intent = new Intent(this, SDKActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Utility.hideKeyboard(this, this.getCurrentFocus());
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, this.getCurrentFocus());

            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitleText("Thông Báo");
            // A null response makes this line throw, and the catch below swallows it, so no dialog
            // appears and the user only sees the progress dialog close.
            dialog.setMessageText(response.errorDescription);
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            ErrorDialogCallback callback = new ErrorDialogCallback();
            dialog.okButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, callback));
            dialog.display();
        } catch (Exception ignored) {
        }
    }
}
