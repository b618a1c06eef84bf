/*
 * Creates the first fragment for R.id.fragment only when the container is empty, so a restored
 * fragment survives recreation. The choice rests on the intent's "data" bundle: the step-two
 * screen gets that bundle as its arguments, and the payment screen gets all the intent's extras.
 * handleAction later asks the payment screen's second page to reload. The back key first drains
 * the fragment back stack.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.galmevik;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.galmevik.inquire.GalmeVikPaymentFragment;
import app.galmevik.inquire.RemindFragment;
import app.galmevik.inquire.GalmeVikStepTwoFragment;

/**
 * Hosts GalmeVikStepTwoFragment in R.id.fragment when a "data" bundle is present, and the paged
 * GalmeVikPaymentFragment otherwise.
 */
public class UIV3GalmeVikActivity extends BaseActivity {
    /**
     * Holds the payment fragment only when onCreate built it; every other path leaves it null.
     */
    public GalmeVikPaymentFragment galmeVikTabFragment;

    /**
     * Ignores position and acts only when the hosted fragment is a GalmeVikPaymentFragment, looked
     * up fresh from the container on each call.
     */
    @Override
    public void handleAction(int position) {
        Fragment fr = fragmentManager.findFragmentById(R.id.fragment);
        if (fr instanceof GalmeVikPaymentFragment) {
            // This uses fr, so it also works when the fragment was restored by the manager.
            GalmeVikPaymentFragment fragment = (GalmeVikPaymentFragment) fr;
            // Assumes listPage holds at least two entries. Only a visible RemindFragment at index 1
            // reloads its recent list.
            if (fragment.listPage.get(1).isVisible()) {
                if (fragment.listPage.get(1) instanceof RemindFragment) {
                    ((RemindFragment) fragment.listPage.get(1)).loadRecentList();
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
        boolean isFragmentLoaded = fragmentManager.findFragmentById(R.id.fragment) != null;
        // False after recreation, because the fragment manager has already put the earlier
        // fragment back into R.id.fragment.
        if (!isFragmentLoaded) {
            Bundle data = null;
            try {
                // Any exception here leaves data null and selects GalmeVikPaymentFragment.
                data = getIntent().getBundleExtra("data");
            } catch (Exception e) {
            }
            if (data != null) {
                Fragment fragment = new GalmeVikStepTwoFragment();
                fragment.setArguments(data);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, fragment, null);
                // commitAllowingStateLoss does not throw if state was already saved, but then the
                // change can be lost on a later restore; without addToBackStack, back will not
                // remove this fragment.
                transaction.commitAllowingStateLoss();
            } else {
                galmeVikTabFragment = new GalmeVikPaymentFragment();
                galmeVikTabFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, galmeVikTabFragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
    }


    /**
     * Only defers to the inherited handling; onCreate does not run again, so the hosted fragment
     * is not replaced for the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Each press pops one entry, so three entries take three presses before the default
        // handling runs.
        int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
