/*
 * Shows a DallenorWebFragment built from the launching intent's extras and makes back presses step
 * through the embedded web page history before the screen closes. onCreate adds the fragment only
 * when fragmentManager finds nothing in R.id.fragment, so a recreated activity keeps its restored
 * fragment, and it records the fragment as one back stack entry. onBackPressed relies on that
 * count: with a single entry it moves the fragment's webView back when it can, and otherwise
 * finishes the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dallenor.transaction.detail.DallenorWebFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Hosts one DallenorWebFragment in R.id.fragment and lets back presses move through the web page
 * history before the screen closes.
 */
public class DallenorActivity extends BaseActivity {

    /**
     * Set only in onCreate when a new fragment is created; after recreation it stays null and the
     * restored fragment is found by id instead.
     */
    public DallenorWebFragment dallenorFragment;

    @Override
    public void onBackPressed() {
        boolean flag = false;
        // More than one entry means something sits above the web fragment, so the default pop
        // applies.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            super.onBackPressed();
        else {

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (fragment instanceof DallenorWebFragment) {
                DallenorWebFragment dallenorWebFragment = ((DallenorWebFragment) fragment);
                // Walk back through the web history before closing the screen
                if (dallenorWebFragment.webView.canGoBack()) {
                    dallenorWebFragment.webView.goBack();
                    flag = true;
                }

                if (flag) {
                    return;
                }
            }
            // finish() replaces super here because the default would pop the single web fragment
            // entry and leave an empty container on screen.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dallenor);
        boolean flag = false;
        if(fragmentManager.findFragmentById(R.id.fragment) != null){
            flag = true;
        }

        if(!flag){
            dallenorFragment = new DallenorWebFragment();
            // The intent extras become the fragment's arguments, or null when the intent carries
            // none.
            dallenorFragment.setArguments(getIntent().getExtras());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, dallenorFragment, DallenorWebFragment.class.getName());
            transaction.addToBackStack(DallenorWebFragment.class.getName());
            transaction.commit();
        }
    }
}
