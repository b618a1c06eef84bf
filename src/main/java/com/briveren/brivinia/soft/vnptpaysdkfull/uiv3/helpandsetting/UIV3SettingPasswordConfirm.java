/*
 * Enables the continue button only while the typed text equals the new password from the first
 * step. It then posts the change through WalletUserController with this activity as listener, so
 * the answer arrives in onSuccess or onError. onSuccess treats only error code "00" as success and
 * otherwise hands off to onError. Every failure therefore ends in the same one-button dialog,
 * showing the server's description or a generic busy message.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

/**
 * Second step of a password change: the user retypes the new password ("new_password" extra); on a
 * match the change is sent with the session's current password, and success returns to settings.
 */
public class UIV3SettingPasswordConfirm extends BaseActivity implements BaseController.ResponseListener {
    public UIV3PasswordInputView passwordInput;
    public UIV3Button continueButton;
    /**
     * Left empty when the extra is missing, in which case only an empty input would count as a
     * match.
     */
    public String newPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_confirm);
        newPassword = getIntent().getStringExtra("new_password") != null ? getIntent().getStringExtra("new_password") : "";
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Mật Khẩu");
        passwordInput = findViewById(R.id.input_password);
        final UIV3TextViewCheckPassWord matchCheck = findViewById(R.id.text_password_check);
        matchCheck.setText("Khớp với mật khẩu đã tạo.");
        // The check text starts inactive and the button disabled, because the watcher runs only
        // after the first change.
        matchCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
        continueButton = findViewById(R.id.button_continue);
        continueButton.setEnabledState(false, false);
        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exact, case-sensitive comparison with no trimming. For example, "abc " does not
                // match "abc".
                boolean match = s.toString().equals(newPassword);
                if (match) {
                    matchCheck.showSuccess();
                } else {
                    matchCheck.showError();
                }
                // Editing back to a mismatch disables the button again, so a click always follows
                // a matching input.
                continueButton.setEnabledState(match, match);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current password comes from the session, not from anything the user typed on
                // this screen.
                SessionManager session = SessionManager.getInstance(UIV3SettingPasswordConfirm.this);
                WalletUserController controller = new WalletUserController(UIV3SettingPasswordConfirm.this);
                // Set before the request so the response is delivered to onSuccess or onError on
                // this activity.
                controller.listener = UIV3SettingPasswordConfirm.this;
                // Hidden again at the start of both onSuccess and onError.
                showProgressDialog(true);
                controller.changePassword(session.getPhone(), session.getUserId(), session.getPassword(), newPassword, Endpoint.changePassword);
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, ApiPath endpoint, ApiResponse response) {
        showProgressDialog(false);
        if (response != null && "00".equals(response.errorCode)) {
            Intent intent = new Intent(this, UIV3SettingActivity.class);
            // CLEAR_TOP returns to an existing settings screen by closing the activities above it,
            // and finish() closes this one as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // A non-"00" answer is passed to onError with no error type, so the server's
            // description is shown. A null answer shows the generic message.
            onError(requestCode, null, response);
        }
    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
        showProgressDialog(false);
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setTitleText("Thông Báo");
        dialog.setMessageText(response != null ? response.errorDescription : "Hệ thống đang bận, vui lòng thử lại!");
        dialog.show();
    }
}
