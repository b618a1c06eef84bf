package com.briveren.brivinia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.o.b.y;

import app.signup.OtpInputFragment;
import app.signup.PasswordFragment;
import app.ui.auth.otp.PhoneInputFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class ForgetPasswordActivity extends BaseActivity {
    public PhoneInputFragment loginFragment;
    public boolean isFromLogin = false;
    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        Intent intent = getIntent();
        // The flag defaults to false, so phoneNumber stays null unless the caller sets
        // isFromLogin.
        isFromLogin = intent.getBooleanExtra("isFromLogin", false);
        if(isFromLogin){
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }
        Fragment fragment1 = fragmentManager.J(R.id.fragment);

        if (fragment1 == null) {
            // The number is passed on only when opened from login with a non-empty value; null or
            // "" gives a fragment without arguments.
            if(isFromLogin && phoneNumber != null && !phoneNumber.equals("")){
                PhoneInputFragment phoneInputFragment = new PhoneInputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phoneNumber);
                bundle.putBoolean("isFromLogin", isFromLogin);
                phoneInputFragment.setArguments(bundle);
                loginFragment = phoneInputFragment;
            }
            else{
                loginFragment = new PhoneInputFragment();
            }

            c.o.b.a_2 beginTransaction = new c.o.b.a_2(fragmentManager);
            beginTransaction.l(R.id.fragment, loginFragment, null);
            beginTransaction.f();
        }

        // Paired with the h0 call in onDestroy, which must get this same backStackListener
        // instance.
        getSupportFragmentManager().b(backStackListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().h0(backStackListener);
    }

    public y.m_2 backStackListener = new y.m_2() {
        @Override
        public void a() {
            // Acts only when M() gives 0. PasswordFragment is looked up first, so OtpInputFragment
            // is handled only when no PasswordFragment is found.
            if (getSupportFragmentManager().M() == 0) {
                Fragment fragment = getSupportFragmentManager().K(PasswordFragment.TAG);
                if (fragment == null) {
                    fragment = getSupportFragmentManager().K(OtpInputFragment.TAG);
                }

                if (fragment != null) {
                    y fragmentManager = getSupportFragmentManager();
                    c.o.b.a_2 beginTransaction = new c.o.b.a_2(fragmentManager);
                    beginTransaction.j(fragment);
                    beginTransaction.e();
                }
            }
        }
    };
}
