/*
 * Shows the password confirmation step of sign-up: a title, one input field, a match hint set to
 * its neutral state and a continue button that starts disabled. The only input reaction wired here
 * is resetting the input's text colour on each change.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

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

public class ActivityEkycConfirmPassword extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3TextViewCheckPassWord passwordCheckText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_confirm_password);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);
        passwordInput = findViewById(R.id.input_password);
        passwordCheckText = findViewById(R.id.text_password_check);

        // The hint text is fixed here and starts DEACTIVE; no code in this class changes its state
        // afterwards.
        passwordCheckText.setText("Khớp với mật khẩu đã tạo.");
        passwordCheckText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);

        UIV3Button continueButton = findViewById(R.id.button_continue);
        // Both flags false is the same disabled state ActivityEkycCreatePassword uses for an
        // invalid password.
        continueButton.setEnabledState(false, false);
        navigationBar.setTittle("Xác nhận mật khẩu");
        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and clears any warning colour set earlier on the field.
                passwordInput.setTextColor(R.color.uiv3_text_main_black);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
