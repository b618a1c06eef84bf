/*
 * Starts password recovery by placing a PhoneInputFragment in R.id.fragment, with the phone number
 * filled in when the intent says the user came from login. The first fragment is created only when
 * the container is empty, so it is not duplicated after recreation. A back-stack listener is added
 * in onCreate and removed in onDestroy. Each time the back stack becomes empty, it removes a
 * leftover PasswordFragment, or an OtpInputFragment if there is none.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
        isFromLogin = intent.getBooleanExtra("isFromLogin", false);
        if(isFromLogin){
            // phoneNumber is read only when isFromLogin is true, so otherwise it stays null and
            // the fragment without arguments is used.
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }
        Fragment existingFragment = fragmentManager.findFragmentById(R.id.fragment);

        if (existingFragment == null) {
            // Both extras are forwarded only with a non-null, non-empty number. For example,
            // isFromLogin true with "" falls to the else branch and gives a fragment without
            // arguments.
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

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, loginFragment, null);
            transaction.commitAllowingStateLoss();
        }

        // Paired with the removeOnBackStackChangedListener call in onDestroy, which must get this same backStackListener
        // instance.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Acts only when getBackStackEntryCount() gives 0. PasswordFragment is looked up first, so OtpInputFragment
            // is handled only when no PasswordFragment is found.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(PasswordFragment.TAG);
                if (fragment == null) {
                    fragment = getSupportFragmentManager().findFragmentByTag(OtpInputFragment.TAG);
                }

                // At most one fragment is removed per callback. The removal is not added to the
                // back stack, so it cannot be undone with back.
                if (fragment != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    // Unlike the first transaction, plain commit throws IllegalStateException if
                    // it runs after the activity state has been saved.
                    transaction.commit();
                }
            }
        }
    };
}
