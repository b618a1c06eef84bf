/*
 * Asks the user to re-enter the current password before a new one is chosen. The input filter
 * strips spaces as they are typed. Every text change re-runs checkPasswordEnable, which enables
 * the continue button once at least one character is present. Pressing continue compares the input
 * with the password held by SessionManager: a mismatch shows a one-button error dialog, and a
 * match opens UIV3SettingNewPasswordActivity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;

import app.text.LocalizedText;

public class UIV3ChangePassCurrentPass extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3PasswordInputView passwordInput;
    public UIV3Button continueButton;
    public UIV3TextViewCheckPassWord passwordRuleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_change_pass_current_pass);

        navigationBar = findViewById(R.id.navigation);
        passwordInput = findViewById(R.id.input_password);
        passwordRuleText = findViewById(R.id.text_check1);
        continueButton = findViewById(R.id.button_continue);

        navigationBar.setTittle("Nhập Mật Khẩu Hiện Tại");
        passwordRuleText.setText("Tối thiểu 8 ký tự");
        passwordRuleText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
        // The rule hint starts hidden. checkPasswordEnable still updates its state, but no code in
        // this class makes it visible.
        passwordRuleText.setVisibility(View.GONE);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setFilters installs just the space filter, so neither typed nor pasted text can contain
        // space characters.
        passwordInput.getEditText().setFilters(new InputFilter[]{noSpaceFilter});

        passwordInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, deletions included, so the button state always
                // follows the current text.
                checkPasswordEnable(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The button starts disabled; within this class only checkPasswordEnable can turn it on.
        continueButton.setEnabledState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses equals on the session password, so this line would throw if
                // getPassword returned null.
                if (!SessionManager.getInstance(UIV3ChangePassCurrentPass.this).getPassword().equals(passwordInput.getText().toString())) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ChangePassCurrentPass.this);
                    dialog.setTitleText("Thông Báo");
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ConfirmClickListener()));
                    TextView messageView = dialog.messageView;
                    // If the dialog has no message view, it still shows, with only its title and
                    // button.
                    if (messageView != null) {
                        messageView.setText("Mật khẩu không đúng. Xin vui lòng nhập lại");
                    }
                    dialog.showDialog();
                } else {
                    // finish is not called, so this screen stays on the back stack beneath the
                    // new-password screen.
                    Intent intent = new Intent(UIV3ChangePassCurrentPass.this, UIV3SettingNewPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private class ConfirmClickListener implements View.OnClickListener {
        public ConfirmClickListener() {

        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Empty or null text greys the hint and disables continue. For any other text the threshold is
     * one character. For example, typing "a" sets the hint to ACTIVE, colours the input main black
     * and enables continue, and clearing it back to "" takes the first branch again.
     */
    private void checkPasswordEnable(String text) {
        if (text == null || text.isEmpty()) {
            passwordRuleText.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
            continueButton.setEnabledState(false, false);
        } else {
            // This warning colour is the default and is replaced when the length test passes.
            int state = R.color.uiv3_text_warning;
            if (text.length() >= 1) {
                passwordRuleText.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                state = R.color.uiv3_text_main_black;
            } else {
                passwordRuleText.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
            }
            // The value passed here is a colour resource id, not a resolved colour value.
            passwordInput.setTextColor(state);

            boolean enable = text.length() >= 1;

            continueButton.setEnabledState(enable, enable);
        }
    }

    // Drops space characters from the typed text.
    public final InputFilter noSpaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null tells the framework to accept the source unchanged. The rebuilt text
            // is returned only when at least one character was dropped; for example, "ab c"
            // arriving in one edit becomes "abc".
            boolean keepOriginal = true;
            // The capacity equals the length of the source range, which is the most characters
            // that can survive the filter.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!isCharAllowed(c))
                    keepOriginal = false;
                else
                    sb.append(c);
            }
            if (keepOriginal)
                return null;
            else {
                // Spanned input has its spans copied onto the filtered copy, while plain input is
                // returned as the StringBuilder itself.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }

    };

    private boolean isCharAllowed(char c) {
        // Character.isSpaceChar is true for Unicode space, line and paragraph separators,
        // including the no-break space, but it is false for tabs and newlines.
        if (Character.isSpaceChar(c))
            return false;
        return true;
    }

}
