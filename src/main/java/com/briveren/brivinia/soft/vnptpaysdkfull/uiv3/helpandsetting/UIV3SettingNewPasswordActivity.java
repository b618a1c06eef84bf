/*
 * New-password entry screen. A TextWatcher grades the typed text against three rules on every
 * change and enables the continue button only when all three pass. On continue, a password equal
 * to the one held by SessionManager is rejected with a dialog. Otherwise the text is passed to
 * UIV3SettingPasswordConfirm.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;

public class UIV3SettingNewPasswordActivity extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3TextViewCheckPassWord checkLengthText, checkLetterDigitText, checkSpecialText;
    public UIV3Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_uiv3_setting_new_password);

        navigationBar = findViewById(R.id.navigation);
        passwordInput = findViewById(R.id.input_password);
        checkLengthText = findViewById(R.id.text_check1);
        checkLetterDigitText = findViewById(R.id.text_check2);
        checkSpecialText = findViewById(R.id.text_check3);
        continueButton = findViewById(R.id.button_continue);

        navigationBar.setTittle("Tạo Mật Khẩu Mới");
        checkLengthText.setText("Tối thiểu 8 ký tự");
        // All three rule labels start in the neutral DEACTIVE state until something is typed.
        checkLengthText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
        checkLetterDigitText.setText("Bao gồm cả chữ và số");
        checkLetterDigitText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
        checkSpecialText.setText("Không chứa ký tự đặc biệt");
        checkSpecialText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence password, int start, int before, int count) {
                String pass = password.toString();

                // Clearing the field returns every label to DEACTIVE and disables the button, so
                // an empty input is never shown as an error.
                if (pass != null && !pass.isEmpty()) {
                    // Rule one is a length of at least 8 characters; "abc12345" (8) passes and
                    // "abc1234" (7) fails.
                    if(pass.length() >= 8) {
                        checkLengthText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                        // Each check overwrites the text colour in turn, so the colour left on
                        // screen is the one set by the last, special-character check. For example,
                        // "abc12" fails the length rule (warning colour) but matches the
                        // letters-and-digits pattern, so it ends black.
                        passwordInput.setTextColor(R.color.uiv3_text_main_black);
                    }
                    else {
                        checkLengthText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                        passwordInput.setTextColor(R.color.uiv3_text_warning);
                    }

                    if(Utility.hasLetterAndDigit(pass)) {
                        checkLetterDigitText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                        passwordInput.setTextColor(R.color.uiv3_text_main_black);
                    }
                    else {
                        checkLetterDigitText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                        passwordInput.setTextColor(R.color.uiv3_text_warning);
                    }

                    // The pattern accepts one or more ASCII letters or digits only, so spaces,
                    // symbols and accented letters all fail; "matkhau1!" fails here.
                    if(pass.matches("^[a-zA-Z0-9]+$")) {
                        checkSpecialText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                        passwordInput.setTextColor(R.color.uiv3_text_main_black);
                    }
                    else {
                        checkSpecialText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                        passwordInput.setTextColor(R.color.uiv3_text_warning);
                    }

                    // All three checks are evaluated again on every change; the button is enabled
                    // only when all of them pass.
                    if(pass.length() >= 8 && Utility.hasLetterAndDigit(pass) && pass.matches("^[a-zA-Z0-9]+$")) {
                        continueButton.setEnabledState(true, true);
                    }
                    else {
                        continueButton.setEnabledState(false, false);
                    }

                }
                else {
                    checkLengthText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    checkLetterDigitText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    checkSpecialText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    continueButton.setEnabledState(false, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The watcher runs only on text changes, so the button is disabled here to cover the
        // initial empty field.
        continueButton.setEnabledState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check xem pass co trung pass cu khong?
                SessionManager sessionManager = SessionManager.getInstance(UIV3SettingNewPasswordActivity.this);
                // An exact, case-sensitive comparison with the password held by SessionManager. On
                // a match, the dialog is shown and the return stops navigation, leaving the user
                // on this screen.
                if (sessionManager.getPassword().equals(passwordInput.getText().toString())) {

                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SettingNewPasswordActivity.this);
                    oneButtonDialog.setTittle("Thông Báo");
                    TextView messageText = oneButtonDialog.messageText;
                    if (messageText != null) {
                        messageText.setText("Mật khẩu mới không được trùng với mật khẩu cũ. Xin vui lòng nhập lại");
                    }

                    oneButtonDialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
                    View.OnClickListener okListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    };

                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, okListener));
                    oneButtonDialog.show();

                    return;
                }

                Intent intent = new Intent(UIV3SettingNewPasswordActivity.this, UIV3SettingPasswordConfirm.class);
                // The value of passwordInput.getText() is passed as is under the key
                // "new_password" for the confirm screen to read.
                intent.putExtra("new_password", passwordInput.getText());
                startActivity(intent);
            }
        });

    }
}
