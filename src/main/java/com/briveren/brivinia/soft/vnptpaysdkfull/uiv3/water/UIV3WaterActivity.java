/*
 * Hosts the water bill payment flow in one fragment container, reading launch extras once in
 * onCreate and then choosing which fragment to show. When the intent carries a "data" bundle, it
 * opens WaterPaymentStepTwoFragment directly with that bundle as its arguments; otherwise it shows
 * WaterPaymentFragment with all intent extras. handleAction lets other code refresh the reminder
 * page inside WaterPaymentFragment. Back presses first unwind the fragment back stack, then either
 * call AppUtils.openHomeActivity or leave normally, depending on the FROM_SUCCESS extra.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.billing.autopay.WaterPaymentFragment;
import app.billing.autopay.WaterPaymentStepTwoFragment;
import app.billing.autopay.WaterRemindFragment;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3WaterActivity extends BaseActivity {
    /**
     * Set only when onCreate builds the first-step fragment. It stays null on the step-two path
     * and when the container already holds a fragment, as after the activity is recreated.
     */
    public WaterPaymentFragment contentFragment;
    /**
     * Read from the FROM_SUCCESS extra and false when that extra is absent. It decides what
     * onBackPressed does once the back stack is empty.
     */
    public boolean fromSuccess;
    /**
     * Read from intent extras in onCreate. It stays null when the extra is absent or when reading
     * the extras throws.
     */
    public WaterCompany waterCompany;
    public NotificationRemind remindObject;

    @Override
    public void handleAction(int page) {
        // Acts only when the container currently holds a WaterPaymentFragment, so nothing happens
        // while the step-two fragment is showing.
        if (this.fragmentManager.findFragmentById(R.id.fragment) instanceof WaterPaymentFragment) {
            WaterPaymentFragment waterPaymentFragment = (WaterPaymentFragment) this.fragmentManager.findFragmentById(R.id.fragment);
            // Refreshes the second page only when it is visible and is a WaterRemindFragment. The
            // pages list must hold at least two entries, or get(1) throws.
            if (waterPaymentFragment.pages.get(1).isVisible() && (waterPaymentFragment.pages.get(1) instanceof WaterRemindFragment)) {
                ((WaterRemindFragment) waterPaymentFragment.pages.get(1)).refreshView();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // Any failure while reading extras is swallowed, which leaves the three fields at their
        // defaults.
        try {
            if (getIntent() != null) {
                this.fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                this.waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                this.remindObject = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception e) {
        }
        // Skips creating a fragment when the container already holds one, for example after
        // recreation, so the restored fragment is kept rather than replaced.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            Bundle bundle = null;
            try {
                bundle = getIntent().getBundleExtra("data");
            } catch (Exception ignored) {
            }
            if (bundle != null) {
                WaterPaymentStepTwoFragment waterPaymentStepTwoFragment = new WaterPaymentStepTwoFragment();
                waterPaymentStepTwoFragment.setArguments(bundle);
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, waterPaymentStepTwoFragment, null);
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved; the transaction may then be missing if the activity is later restored.
                transaction.commitAllowingStateLoss();
            } else {
                this.contentFragment = new WaterPaymentFragment();
                // Passes every intent extra on as the fragment's arguments, including
                // FROM_SUCCESS, waterCompany and REMIND_OBJECT.
                this.contentFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, this.contentFragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first pops one fragment transaction from the back stack. The activity is left only
        // when that stack is empty: through the home screen when fromSuccess is true, and by the
        // default behavior otherwise.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else if (this.fromSuccess) {
            AppUtils.openHomeActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
