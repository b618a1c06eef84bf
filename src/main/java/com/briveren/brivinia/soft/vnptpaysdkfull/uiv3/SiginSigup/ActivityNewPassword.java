/*
 * First screen of a password reset pair. It takes the phone number and OTP id from the launching
 * intent and lets the user type a new password. On every edit the password is checked against
 * three rules, each shown as a check row: minimum length, letters and digits, and no special
 * characters. The continue button stays disabled until all three rules pass. Tapping it hands the
 * phone number, OTP id and typed password to ActivityPasswordConfirm, which asks for the password
 * again.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import app.common.ui.Utility;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class ActivityNewPassword extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3Button continueButton;
    public UIV3TextViewCheckPassWord lengthCheck;
    public UIV3TextViewCheckPassWord digitLetterCheck;
    public UIV3TextViewCheckPassWord specialCharCheck;

    public String phoneNumber = "";
    public String otpId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Missing extras become empty strings, so the values later put into the confirm intent are
        // never null.
        phoneNumber = (getIntent().getStringExtra("phoneNumber") == null) ? "" : getIntent().getStringExtra("phoneNumber");
        otpId = getIntent().getStringExtra("otpId") != null ? getIntent().getStringExtra("otpId") : "";

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Tạo Mật Khẩu Mới");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button starts disabled because the field is empty and no rule has been met yet; only
        // the text listener below turns it back on.
        continueButton.setEnabledState(false, false);

        passwordInput = findViewById(R.id.input_password);

        lengthCheck = findViewById(R.id.text_check_password_8_character);
        digitLetterCheck = findViewById(R.id.text_check_password_ditgit_and_character);
        specialCharCheck = findViewById(R.id.text_check_password_special_character);

        lengthCheck.setText("Tối thiểu 8 ký tự");
        // All three rows start neutral (DEACTIVE) rather than ERROR, so a blank field shows no
        // warnings.
        lengthCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
        digitLetterCheck.setText("Bao gồm cả chữ và số");
        digitLetterCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
        specialCharCheck.setText("Không chứa ký tự đặc biệt");
        specialCharCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);

        // Each edit re-evaluates the whole text, so pasting or deleting gives the same result as
        // typing.
        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordInput.setTextColor(R.color.uiv3_text_main_black);
                String text = charSequence.toString();
                // Clearing the field puts every row and the button back to their starting state
                // and skips the rule checks.
                if(text == null|| text.isEmpty()){
                    lengthCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    digitLetterCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    specialCharCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    continueButton.setEnabledState(false, false);
                    return;
                }

                // Eight characters is the minimum: "abc1234" (7 characters) gives ERROR and
                // "abc12345" (8 characters) gives ACTIVE.
                if(text.length() < 8) {
                    lengthCheck.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                    passwordInput.setTextColor(R.color.uiv3_text_warning);
                } else {
                    lengthCheck.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                    passwordInput.setTextColor(R.color.uiv3_text_main_black);
                }

                // The letters-and-digits rule is left to Utility.isAlphanumeric, and its result
                // alone decides this row.
                if(!Utility.isAlphanumeric(text)){
                    digitLetterCheck.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                    passwordInput.setTextColor(R.color.uiv3_text_warning);
                } else {
                    digitLetterCheck.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                    passwordInput.setTextColor(R.color.uiv3_text_main_black);
                }

                // Any character outside ASCII letters and digits fails this rule, for example
                // "abcd123!", a space, or an accented letter such as "é".
                if(!text.matches("^[a-zA-Z0-9]+$")){
                    specialCharCheck.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                    passwordInput.setTextColor(R.color.uiv3_text_warning);
                } else {
                    specialCharCheck.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                    passwordInput.setTextColor(R.color.uiv3_text_main_black);
                }

                // The button condition repeats the three tests above instead of reading the row
                // states, so a change to one rule must be made in both places. For example,
                // "abcd1234" passes the length and pattern tests and enables the button if
                // isAlphanumeric also accepts it.
                if(text.length() >= 8 && Utility.isAlphanumeric(text) && text.matches("^[a-zA-Z0-9]+$")){
                    continueButton.setEnabledState(true, true);
                } else {
                    continueButton.setEnabledState(false, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityNewPassword.this, ActivityPasswordConfirm.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("otpId", otpId);
                // The confirm screen reads this value under the same "newPassword" key and
                // compares the retyped text against it.
                intent.putExtra("newPassword", passwordInput.getText());
                intent.putExtra("action", "RESET_PASSWORD");
                startActivity(intent);
            }
        });
    }
}
