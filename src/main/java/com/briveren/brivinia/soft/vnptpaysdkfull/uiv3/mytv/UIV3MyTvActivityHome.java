/*
 * Collects a registered email or phone number and looks up the member behind it. A TextWatcher
 * enables the continue button only while the text is a well-formed email, or a 10-character phone
 * number for which DeviceUtils.getPhoneCarrier returns a non-empty result. It shows checkText for
 * any other non-empty input. The continue handler checks the text again and shows an error dialog
 * for an invalid email. Otherwise it sends a member-info request through MemberInfoTask, whose
 * onFailure shows the same error dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv;
import app.text.LocalizedText;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import app.tv.MemberInfoTask;
import app.config.DeviceUtils;
import app.ui.dialog.OneButtonDialog;
import app.common.ui.Utility;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3MyTvActivityHome extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3EditTextBox emailInput;
    public UIV3TextView checkText;
    public UIV3Button continueButton;
    public MemberInfoTask memberInfoTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tv_home);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình MyTV Net");
        navigationBar.backButton.setOnClickListener(v -> finish());
        checkText = findViewById(R.id.text_check);
        emailInput = findViewById(R.id.edit_text_box);
        emailInput.setTextTittle("Email hoặc số điện thoại đăng ký");
        emailInput.setHint("Nhập email hoặc số điện thoại đăng ký");
        continueButton = findViewById(R.id.button_continue);
        // The button starts disabled and only afterTextChanged enables it, so it stays off until
        // the user types input that passes the check.
        continueButton.setEnabledState(false, false);
        emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        emailInput.inputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int count = text.length();
                if (!text.isEmpty()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(text).matches()
                            || (!DeviceUtils.getPhoneCarrier(text).equalsIgnoreCase("") && text.trim().length() == 10)) {
                        checkText.setVisibility(View.GONE);
                        continueButton.setEnabledState(true, true);
                        // Returning here skips the disable call at the end, which every other
                        // branch falls through to.
                        return;
                    } else {
                        checkText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty input hides the warning instead of showing it, but still disables the
                    // button.
                    checkText.setVisibility(View.GONE);
                }
                continueButton.setEnabledState(false, false);
            }
        });
        continueButton.setOnClickListener(v -> {
            String memberId = emailInput.getText().toString();
            View customFocusView = null;
            boolean cancel = false;
            // Empty input only moves focus back to the field, with no dialog.
            if (TextUtils.isEmpty(memberId)) {
                customFocusView = emailInput;
                cancel = true;
            } else if (emailInput.getText().toString().contains("@")) {
                if (!Utility.isValidEmail(emailInput.getText().toString())) {
                    customFocusView = emailInput;
                    cancel = true;
                    final OneButtonDialog billErrorAlertView = new OneButtonDialog(UIV3MyTvActivityHome.this);
                    billErrorAlertView.setTitle("Thông Báo");
                    if (billErrorAlertView.messageText != null) {
                        billErrorAlertView.messageText.setText("Tài khoản không đúng. Bạn vui lòng kiểm tra lại");
                    }
                    billErrorAlertView.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    final View.OnClickListener okAction = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    };
                    billErrorAlertView.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(billErrorAlertView, okAction));
                    billErrorAlertView.show();
                }
            }
            // customFocusView is set in every branch that sets cancel, so requestFocus is never
            // called on null.
            if (cancel) {
                customFocusView.requestFocus();
            } else {
                //Api here
                GetMemberInfoRequest request = new GetMemberInfoRequest("get_member_info",
                        "1.0.6", "YOUR_APP_ID", "40",
                        memberId, "");
                // The raw entered text is sent as the member ID. Only onFailure is handled in this
                // callback, and it reports a failed lookup with the same dialog used for a
                // malformed email.
                memberInfoTask = new MemberInfoTask("40","MYTVNET", request, UIV3MyTvActivityHome.this, new MemberInfoTask.MemberInfoCallback() {
                    @Override
                    public void onFailure(String res) {
                        final OneButtonDialog billErrorAlertView = new OneButtonDialog(UIV3MyTvActivityHome.this);
                        billErrorAlertView.setTitle("Thông Báo");
                        if (billErrorAlertView.messageText != null) {
                            billErrorAlertView.messageText.setText("Tài khoản không đúng. Bạn vui lòng kiểm tra lại");
                        }
                        billErrorAlertView.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        final View.OnClickListener okAction = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        };
                        billErrorAlertView.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(billErrorAlertView, okAction));
                        billErrorAlertView.show();
                    }
                });
                // A new task is created, stored in memberInfoTask and executed on every click that
                // passes the checks.
                memberInfoTask.execute();
            }
        });

    }
}
