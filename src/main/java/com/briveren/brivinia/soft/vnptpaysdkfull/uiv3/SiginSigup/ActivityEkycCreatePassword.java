/*
 * Validates a new sign-up password as it is typed. Each text change resets the input colour and
 * then calls checkPassWord with the full current text. checkPassWord sets the two hint views, the
 * input colour and the continue button from the length and Utility.isAlphanumeric checks. onCreate
 * must assign all three view fields before the listener is registered, since checkPassWord reads
 * them.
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

import app.common.ui.Utility;

public class ActivityEkycCreatePassword extends BaseActivity {
    public UIV3PasswordInputView passwordInput;
    public UIV3TextViewCheckPassWord charTypeCheckView;
    public UIV3TextViewCheckPassWord lengthCheckView;
    public UIV3Button continueButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_create_password);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Tạo mật khẩu mới");

        continueButton = findViewById(R.id.button_continue);
        // Starts disabled; only checkPassWord turns it on, once both checks pass.
        continueButton.setEnabledState(false, false);

        passwordInput = findViewById(R.id.input_password);
        lengthCheckView = findViewById(R.id.text_check_password_8_character);
        charTypeCheckView = findViewById(R.id.text_check_password_ditgit_and_character);

        lengthCheckView.setText("Tối thiểu 8 ký tự");
        lengthCheckView.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);

        charTypeCheckView.setText("Bao gồm cả chữ và số");
        charTypeCheckView.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);

        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Black is set first so that empty text, where checkPassWord returns before
                // touching the colour, ends up black.
                passwordInput.setTextColor(R.color.uiv3_text_main_black);
                checkPassWord(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The length and character checks each set their hint independently, so one can show ACTIVE
     * while the other shows ERROR. For example, "abcdefg1" has 8 characters, so the length hint is
     * ACTIVE; the character hint then depends on the isAlphanumeric result.
     */
    private void checkPassWord(String passwordString) {
        // Empty text puts both hints back to neutral, disables the button and returns before the
        // colour is touched.
        if(passwordString == null || passwordString.isEmpty()) {
            lengthCheckView.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
            charTypeCheckView.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
            continueButton.setEnabledState(false, false);
            return;
        }

        // Counts Java chars, so 8 is the inclusive minimum: "abcdefg" (7) gives ERROR and
        // "abcdefgh" (8) gives ACTIVE.
        if(passwordString.length() >= 8) {
            lengthCheckView.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
            passwordInput.setTextColor(R.color.uiv3_text_main_black);
        } else {
            lengthCheckView.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
            passwordInput.setTextColor(R.color.uiv3_text_warning);
        }

        // This check runs after the length check, so the input colour left on screen is the one
        // chosen here. A 5-character text that passes isAlphanumeric therefore stays black even
        // though its length hint is ERROR.
        if(Utility.isAlphanumeric(passwordString)) {
            charTypeCheckView.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
            passwordInput.setTextColor(R.color.uiv3_text_main_black);
        }else {
            charTypeCheckView.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
            passwordInput.setTextColor(R.color.uiv3_text_warning);
        }

        // Both conditions are recomputed, so the button is enabled only when neither hint was set
        // to ERROR above.
        if(passwordString.length() < 8 || !Utility.isAlphanumeric(passwordString)) {
            continueButton.setEnabledState(false, false);
        }else {
            continueButton.setEnabledState(true, true);
        }
    }
}
