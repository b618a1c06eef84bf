/*
 * Hosts the greenhouse payment screens in a single fragment container. On a first start it shows
 * step two when the launching intent carries a "data" bundle, and step one otherwise. Back presses
 * pop the fragment back stack before the activity itself is closed. handleAction reloads the
 * history list, but only while step one is hosted and its second child fragment is visible.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.greenhouse;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.greenhouse.payment.GreenhouseHistoryFragment;
import app.greenhouse.payment.GreenHouseStepTwoFragment;
import app.greenhouse.payment.GreenhouseStepOneFragment;

public class UIV3GreenHouseActivity extends BaseActivity {

    /**
     * This field is set on the path without a "data" bundle, and by handleAction when step one is
     * hosted. onReloadData reads it.
     */
    public GreenhouseStepOneFragment greenHouseFragment;

    /**
     * Reports true to BaseActivity for this screen.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }



    @Override
    public void onBackPressed() {
        // Popping first means back returns to an earlier fragment transaction. The activity
        // handles back itself only when the stack is empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void handleAction(int code) {
        // findFragmentById returns null when nothing is hosted, and instanceof is false for null,
        // so the cast below never receives null.
        if (fragmentManager.findFragmentById(R.id.fragment) instanceof GreenhouseStepOneFragment) {
            greenHouseFragment = (GreenhouseStepOneFragment) fragmentManager.findFragmentById(R.id.fragment);
            // The fragments list of step one must hold at least two entries, or get(1) throws.
            // History is reloaded only while that second fragment is showing.
            if (greenHouseFragment.fragments.get(1).isVisible()) {
                if (greenHouseFragment.fragments.get(1) instanceof GreenhouseHistoryFragment) {
                    ((GreenhouseHistoryFragment) greenHouseFragment.fragments.get(1)).loadHistory();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // After a restore, the fragment manager has already re-attached the hosted fragment, so
        // the container is filled only on a first start.
        boolean loaded = fragmentManager.findFragmentById(R.id.fragment) != null;

        if (!loaded) {
            Bundle data = null;
            // Any exception while reading the extra leaves data as null, so the step-one path is
            // taken.
            try {
                data = getIntent().getBundleExtra("data");
            } catch (Exception ignored) {

            }

            // Step two receives only the "data" bundle as its arguments, while step one below
            // receives all of the intent's extras.
            if (data != null) {
                Fragment fragment = new GreenHouseStepTwoFragment();
                fragment.setArguments(data);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, fragment, null);
                // The commit still goes through after the state has been saved, but the
                // transaction can then be lost if the activity is later restored.
                transaction.commitAllowingStateLoss();
            } else {
                greenHouseFragment = new GreenhouseStepOneFragment();
                greenHouseFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, greenHouseFragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
