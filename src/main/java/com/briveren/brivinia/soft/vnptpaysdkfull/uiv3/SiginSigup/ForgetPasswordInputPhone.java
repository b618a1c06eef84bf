/*
 * Builds the first screen of password recovery. onCreate sets up the navigation bar, a clickable
 * terms span inside a fixed sentence, and a numeric phone field, and leaves the continue button
 * disabled. Nothing in onCreate enables the button again; the watcher installed on the field
 * receives the activity itself, and both views sit in public fields. A click starts the recovery
 * activity with the typed number, spaces removed, in the "phone" extra.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.signup.listeners.ForgetPasswordPhoneWatcher;
import app.signup.listeners.ForgetPasswordPolicySpan;

/**
 * Forgotten password, first step: the phone number (continue needs ten digits), then the reset
 * flow (UIV3ForgetPasswordActivty) for that number.
 */
public class ForgetPasswordInputPhone extends BaseActivity {
    public UIV3InputNormalView phoneInput;
    public UIV3Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sig_in_sig_up_input_phone);
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Quên mật khẩu");
        navigationBar.leftButton.setOnClickListener(v -> onBackPressed());

        // The span covers "Điều khoản & Điều kiện" (indices 27..50) of this exact sentence.
        UIV3TextView policyText = findViewById(R.id.text_policy);
        SpannableString span = new SpannableString("Chọn tiếp tục và đồng ý với Điều khoản & Điều kiện của ExampleWallet");
        // The offsets are character positions into the literal above, with the end index
        // exclusive. Any change to that sentence must move 27 and 50 with it, or the link lands on
        // other words.
        span.setSpan(new ForgetPasswordPolicySpan(this), 27, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setText(span);
        // The movement method is what lets spans in the text receive taps; without it the text
        // still renders, but clicks do nothing.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped words from flashing a selection colour.
        policyText.setHighlightColor(Color.TRANSPARENT);

        continueButton = findViewById(R.id.button_continue);
        phoneInput = findViewById(R.id.input_phone);
        phoneInput.setHintText("Số điện thoại của bạn");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setFilters(10);
        // The button starts disabled because the field is empty when the screen opens.
        continueButton.setEnabledState(false, false);
        phoneInput.setOnTextChangeListenner(new ForgetPasswordPhoneWatcher(this));
        continueButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, UIV3ForgetPasswordActivty.class);
            // All spaces in the field text are dropped, so "091 234 5678" is sent as "0912345678".
            intent.putExtra("phone", phoneInput.getText().replace(" ", ""));
            startActivity(intent);
        });
    }
}
