/*
 * Hosts HomeFragment2 in R.id.fragment and passes it launch flags from the intent as arguments:
 * promotion step, balance refresh, reminders, signup and session timeout. A LocalBroadcastManager
 * receiver is registered in onResume and unregistered in onPause, so push broadcasts are handled
 * only while the activity is resumed. A push flagged NEED_REFRESH_MONEY, or a new intent with that
 * flag, asks a visible HomeFragment2 to refresh its balance. Both paths use currentFragment, which
 * onCreate sets to either the restored fragment or a new one. Pressing back finishes this activity
 * and every activity below it in the task.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.ui.PaymentLogger;
import app.config.NotificationHelper;
import app.home.actions.HomeFragment2;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.Objects;

public class HomeActivity extends BaseActivity {
    public Fragment currentFragment = null;
    public BroadcastReceiver pushReceiver;
    public boolean fromPromotions = false;
    public String stepCode = "";
    public boolean needRefreshMoney;
    public boolean fromReminds = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // Any exception while reading extras is swallowed, and the fields keep their defaults.
        // stepCode becomes null when FROM_PROMOTIONS is true but STEP_CODE is absent, and that
        // null is passed on as an argument.
        try{
            if(getIntent() != null){
                fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                if(fromPromotions){
                    stepCode = getIntent().getStringExtra("STEP_CODE");
                }
                needRefreshMoney = getIntent().getBooleanExtra("NEED_REFRESH_MONEY", false);
                fromReminds = getIntent().getBooleanExtra("FROM_REMINDS", false);
            }
        }
        catch (Exception e){
        }

        Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        currentFragment = existingFragment;

        // Arguments are built only when J gives null for R.id.fragment. Otherwise currentFragment
        // refers to the fragment that already exists.
        if (existingFragment == null) {
            currentFragment = new HomeFragment2();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_PROMOTIONS", fromPromotions);
            bundle.putString("STEP_CODE", stepCode);
            bundle.putBoolean("NEED_REFRESH_MONEY", needRefreshMoney);
            bundle.putBoolean("FROM_REMINDS", fromReminds);

            // isSignup and sessionTimeOut are only forwarded here and not kept in fields, so
            // onNewIntent never updates them.
            if(getIntent() != null){
                boolean isSignup = getIntent().getBooleanExtra("isSignup", false);
                boolean sessionTimeOut= getIntent().getBooleanExtra("sessionTimeOut", false);
                bundle.putBoolean("isSignup", isSignup);
                bundle.putBoolean("sessionTimeOut", sessionTimeOut);
            }

            currentFragment.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, currentFragment, null);
            transaction.commitAllowingStateLoss();
        }

        //============Init push notification===================
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both registered filters deliver to this receiver, but only the pushNotification
                // action is acted on. registrationComplete broadcasts fall through with no effect.
                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    PaymentLogger.log("HomeActivity", Log.DEBUG, " Push notification: " + intent.getStringExtra("message"));
                    NotificationHelper notificationHelper = NotificationHelper.getInstance();
                    HomeActivity.this.getApplicationContext();
                    Objects.requireNonNull(notificationHelper);
                    // The refresh needs currentFragment to be a visible HomeFragment2. Any
                    // exception from refreshBalance is swallowed.
                    if(intent.getBooleanExtra("NEED_REFRESH_MONEY", false)){
                        try{
                            if(currentFragment instanceof HomeFragment2 && currentFragment.isVisible()){
                                ((HomeFragment2) currentFragment).refreshBalance();
                            }
                        }
                        catch (Exception e){
                        }

                    }
                }
            }
        };
    }

    /**
     * Resets only the activity fields. The arguments already given to HomeFragment2 keep their old
     * values.
     */
    public void clearPromotionExtras() {
        this.fromPromotions = false;
        this.stepCode = "";
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities below it in the same task,
        // instead of returning to a previous screen.
        finishAffinity();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause pairs with the two registrations in onResume, so the
        // receiver is never registered twice at once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            // Each new intent overwrites needRefreshMoney, and it becomes false when the extra is
            // absent. The other launch fields keep their onCreate values.
            needRefreshMoney = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
            if(currentFragment instanceof HomeFragment2 && currentFragment.isVisible() && needRefreshMoney){
                ((HomeFragment2) currentFragment).refreshBalance();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //============Register push notification===================
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }
}
