/*
 * Decides the screen for R.id.fragment once, on first creation, from whether the launch intent has
 * a "data" bundle, and leaves any restored fragment in place after that. handleAction reaches into
 * the hosted tab fragment to refresh its second page. The back key unwinds fragment back-stack
 * entries before the activity closes. The fragment added here is never put on the back stack, so
 * that stack only holds entries pushed later.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cylazo;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.cylazo.electric.inquiry.CylaZoFeeFragment;
import app.cylazo.electric.inquiry.CylaZoHistoryFragment;
import app.cylazo.electric.inquiry.CylaZoFeeSelectFragment;

/**
 * Hosts CylaZoFeeSelectFragment in R.id.fragment when the launch intent carries a "data" bundle, and
 * the tabbed CylaZoFeeFragment otherwise.
 */
public class UIV3CylaZoActivity extends BaseActivity {
    /**
     * Set only in the tab branch of onCreate; it stays null when the select screen is shown or
     * when the fragment was restored after recreation.
     */
    public CylaZoFeeFragment cylaZoTabFragment;

    /**
     * The position argument is not used; nothing happens unless the container currently holds a
     * CylaZoFeeFragment.
     */
    @Override
    public void handleAction(int position) {
        Fragment fr = fragmentManager.findFragmentById(R.id.fragment);
        if (fr instanceof CylaZoFeeFragment) {
            // This reads fr rather than the stored field, so it also works for a restored fragment.
            CylaZoFeeFragment fragment = (CylaZoFeeFragment) fr;
            // Assumes the tab list holds at least two entries. Index 1 is refreshed only while it
            // is visible and only if it is a CylaZoHistoryFragment.
            if (fragment.fragments.get(1).isVisible()) {
                if (fragment.fragments.get(1) instanceof CylaZoHistoryFragment) {
                    ((CylaZoHistoryFragment) fragment.fragments.get(1)).refreshContent();
                }
            }
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // Skipping the add when a fragment exists stops a second copy from being stacked after
        // recreation, because super.onCreate has already restored the old one.
        boolean isFragmentLoaded = fragmentManager.findFragmentById(R.id.fragment) != null;
        if (!isFragmentLoaded) {
            Bundle data = null;
            // Any exception while reading the extra leaves data null, so the tab screen is chosen.
            try {
                data = getIntent().getBundleExtra("data");
            } catch (Exception e) {
            }
            if (data != null) {
                Fragment fragment = new CylaZoFeeSelectFragment();
                // Only the nested bundle becomes the arguments; other extras on the intent are not
                // passed on.
                fragment.setArguments(data);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, fragment, null);
                transaction.commitAllowingStateLoss();
            } else {
                cylaZoTabFragment = new CylaZoFeeFragment();
                // Receives every extra of the intent, or null when the intent has none.
                cylaZoTabFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, cylaZoTabFragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // With two entries, one press leaves one; with zero, the inherited handling runs, which
        // normally finishes the activity.
        int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
