/*
 * Hosts the history list by placing a HistoryFragment into R.id.frame when created. The replace is
 * added to the back stack, but back press finishes the activity directly instead of popping that
 * single entry.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.detail.HistoryFragment;

public class UIV3HistoryActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_uiv3_history);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, new HistoryFragment(), null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Popping the only back-stack entry would undo the replace and leave the frame empty, so
        // the whole screen is closed instead.
        finish();
    }
}
