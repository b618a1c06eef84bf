/*
 * Entry screen that decides which login step to show from the launching intent and the stored
 * session. On API 23 and above it first obtains the fingerprint and keyguard services and wraps
 * them in a FingerprintAuthHandler, so it can offer fingerprint login. On first creation it checks
 * in this order: a phone passed in the intent, then a phone stored in the session, then the
 * isLogin, isPromotion and loginForView flags. Depending on the result it shows a password,
 * fingerprint, signup or phone-input fragment in R.id.fragment, or starts ActivityHome instead.
 * Back handling matches LoginActivity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.main;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.FingerprintAuthHandler;
import app.common.ui.Utility;
import app.login.PasswordLoginFragment;
import app.login.FingerprintLoginFragment;
import app.login.PasswordLoginFragment;
import app.login.PhoneInputFragment;
import app.session.SessionManager;
import app.signup.SignupPhoneFragment;

public class WelcomeActivity extends BaseActivity implements FingerprintAuthHandler.AuthSuccessListener {

    /**
     * Log tag from the fully qualified class name; used only by the exception path in
     * onBackPressed.
     */
    public static final String logTag = WelcomeActivity.class.getName();
    /**
     * Holds the fragment chosen by whichever branch of onCreate reaches the final transaction. The
     * isLogin and ActivityHome paths return without setting it.
     */
    public Fragment currentFragment;

    /**
     * These three fields are set only on API 23 and above. On older devices they stay null and are
     * passed to Utility.canUseFingerprintLogin as null.
     */
    public FingerprintAuthHandler fingerprintAuthenticator;
    public KeyguardManager keyguardManager;
    public FingerprintManager fingerprintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = this.getSystemService(FingerprintManager.class);
            // The activity passes itself as the last argument; it implements
            // FingerprintAuthHandler.AuthSuccessListener, whose onAuthSuccess is defined below.
            fingerprintAuthenticator = new FingerprintAuthHandler(fingerprintManager, null, null, this);
            keyguardManager = this.getSystemService(KeyguardManager.class);
        }

        final Bundle args;
        // The chosen fragment is attached only when the container is empty. After recreation, the
        // fragment manager has restored the earlier fragment, and none of the branches below run.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            boolean isPhoneExisted = false;
            // These defaults apply only when getIntent() is null. getStringExtra returns null for
            // a missing key, so phone, avatar and username can become null even when an intent
            // exists.
            String phone = "", avatar = "", username = "";
            boolean sessionTimedOut = false;
            boolean isLogin = false;
            boolean isPromotion = false;
            boolean loginForView = false;

            if (getIntent() != null) {
                isPhoneExisted = getIntent().getBooleanExtra("isPhoneExisted", false);
                phone = getIntent().getStringExtra("phoneNumber");
                avatar = getIntent().getStringExtra("avatarUrl");
                username = getIntent().getStringExtra("name");
                sessionTimedOut = getIntent().getBooleanExtra("sessionTimeOut", false);
                isLogin = getIntent().getBooleanExtra("isLogin", false);
                isPromotion = getIntent().getBooleanExtra("isPromotion", false);
                loginForView = getIntent().getBooleanExtra("loginForView", false);
            }
            args = new Bundle();
            FragmentTransaction fragmentTransaction;
            // The intent's isPhoneExisted flag takes precedence over any phone stored in
            // SessionManager. The phone, avatar URL and name from the intent are handed to
            // PasswordLoginFragment.
            if (isPhoneExisted) {
                args.putString("phoneNumber", phone);
                args.putString("avatarUrl", avatar);
                args.putString("name", username);
                args.putBoolean("isPhoneExisted", true);
                currentFragment = new PasswordLoginFragment();
                currentFragment.setArguments(args);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                fragmentTransaction = supportFragmentManager.beginTransaction();
                // Only this branch records its transaction on the support fragment manager's back
                // stack.
                fragmentTransaction.addToBackStack(null);
            } else if ((SessionManager.getInstance(this).getPhone() != null && !SessionManager.getInstance(this).getPhone().equals(""))) {
                // Fingerprint login only when enabled in the session and usable on this device
                if (SessionManager.getInstance(this).prefs.getBoolean("IsFinger") && Utility.canUseFingerprintLogin(this, keyguardManager, fingerprintAuthenticator)) {
                    // Fingerprint login is chosen only when the session's "IsFinger" preference is
                    // true and the device check passes; every other case in this branch gets
                    // PasswordLoginFragment.
                    currentFragment = new FingerprintLoginFragment();
                } else {
                    currentFragment = new PasswordLoginFragment();
                }
                if (this.getIntent() != null) {
                    boolean signup = this.getIntent().getBooleanExtra("isSignup", false);
                    args.putBoolean("isSignup", signup);
                }
                // In this branch the arguments carry only isSignup and sessionTimeOut, so the
                // fragment gets no phone, avatar or name from the intent.
                args.putBoolean("sessionTimeOut", sessionTimedOut);
                currentFragment.setArguments(args);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                fragmentTransaction = supportFragmentManager.beginTransaction();
            } else {
                if (isLogin) {
                    // With no phone in the intent or the session and isLogin set, onCreate returns
                    // before any transaction, leaving the container empty.
                    return;
                } else {
                    if (isPromotion) {
                        // isPromotion is checked before loginForView, so a promotion launch always
                        // goes to signup.
                        currentFragment = new SignupPhoneFragment();
                        args.putBoolean("isPromotion", isPromotion);
                        currentFragment.setArguments(args);
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        fragmentTransaction = supportFragmentManager.beginTransaction();
                    } else {
                        if (loginForView == false) {
                            // With no phone anywhere and loginForView false, the activity sends
                            // the user straight to ActivityHome and forwards the isSignup extra.
                            Intent mainIntent = new Intent(getBaseContext(), ActivityHome.class);
                            if (this.getIntent() != null) {
                                boolean signup = this.getIntent().getBooleanExtra("isSignup", false);
                                mainIntent.putExtra("isSignup", signup);
                            }
                            startActivity(mainIntent);
                            return;
                        } else {
                            // Only with loginForView true does the user get a phone-entry screen,
                            // carrying the sessionTimeOut flag.
                            currentFragment = new PhoneInputFragment();
                            args.putBoolean("sessionTimeOut", sessionTimedOut);
                            currentFragment.setArguments(args);
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            fragmentTransaction = supportFragmentManager.beginTransaction();
                        }
                    }
                }

            }
            // Every branch that reaches this line has set both currentFragment and
            // fragmentTransaction. replace swaps out anything still in R.id.fragment.
            fragmentTransaction.replace(R.id.fragment, currentFragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {

        // Same back rule as LoginActivity: swallowed while fragmentManager.getBackStackEntryCount() is above zero and either check
        // holds, and on any exception the activity logs it and finishes.
        try {

            if (fragmentManager.getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                } else if (fragmentManager.popBackStackImmediate()) {
                    return;
                }
            }
            super.onBackPressed();

        } catch (Exception e) {
            // A failure while popping is logged with the " COMMON " prefix and the activity
            // finishes, so back still leaves the screen.
            e.printStackTrace();
            Log.e(logTag, " COMMON " + e.getMessage());
            finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAuthSuccess() {

    }
}
