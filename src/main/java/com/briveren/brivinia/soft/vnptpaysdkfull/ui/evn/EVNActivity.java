/*
 * Hosts the electricity bill flow. On first creation it reads two intent extras and places a
 * step-one fragment in the fragment container, with all the intent extras as that fragment's
 * arguments. Back presses pop the fragment back stack first. Once the stack is empty, an activity
 * opened with the success flag goes to the home screen instead of the previous screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn;

import android.content.Intent;
import android.os.Bundle;

import app.util2.AppUtils;
import app.electric.ui.EvnStepOneFragment;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.brivinia.soft.vn.smartdealer.R;

public class EVNActivity extends BaseActivity {

    public EvnStepOneFragment fragment;
    /**
     * Set from the FROM_SUCCESS extra; onBackPressed uses it to choose between the home screen and
     * a normal close.
     */
    public boolean fromSuccess = false;
    public NotificationRemind remindObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);

        // Any failure while reading the extras, such as a serialized object of another type, is
        // swallowed, and both fields keep their defaults.
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                remindObject = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception ex) {
        }

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty.
        boolean isExist = this.fragmentManager.findFragmentById(R.id.fragment) != null;

        if (!isExist) {
            this.fragment = new EvnStepOneFragment();
            this.fragment.setArguments(getIntent().getExtras());
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment, this.fragment, (String) null);
            // Allowing state loss avoids an exception when state has already been saved, but the
            // transaction can then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            // Handle close activity
            if (this.fromSuccess) {
                AppUtils.openHomeActivity(this);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
