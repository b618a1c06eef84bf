/*
 * Shows the top-up history screen by putting a HistoryPagerFragment into the layout's frame
 * container when the activity is created. Back presses first pop any fragment back-stack entries,
 * and the activity finishes only once none remain.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.topup;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.topup.HistoryPagerFragment;

public class UIV3ActivityTopupHistory extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_history);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HistoryPagerFragment historyPagerFragment = new HistoryPagerFragment();
        // replace drops any fragment already in the frame, so one restored by super.onCreate after
        // recreation is swapped for a fresh pager.
        fragmentTransaction.replace(R.id.frameLayout, historyPagerFragment, null);
        // This commit still goes through if the activity state was already saved, but the change
        // is then not kept in that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pop the back stack first, close the screen when it is empty
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }
}
