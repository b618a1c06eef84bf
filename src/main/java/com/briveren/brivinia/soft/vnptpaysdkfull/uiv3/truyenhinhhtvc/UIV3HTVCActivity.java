/*
 * Hosts the contract flow in one fragment container. On a fresh start, an intent carrying a "data"
 * bundle opens HvtcStepTwoFragment with that bundle; otherwise HtvcContractFragment receives all
 * the intent extras. Extras are read inside a try whose catch is empty, so missing or mistyped
 * extras leave fromSuccess false. onPageSelected refreshes the history page when it is the
 * contract fragment's visible second page. Back presses pop the back stack first, then either call
 * returnFromSuccess and finish or fall back to the default handling.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import app.raldador.contract.HtvcContractFragment;
import app.raldador.contract.HtvcHistoryFragment;
import app.raldador.contract.HvtcStepTwoFragment;
import app.util2.AppUtils;
import androidx.fragment.app.FragmentTransaction;

public class UIV3HTVCActivity extends BaseActivity {

    /**
     * Assigned only when a fresh start takes the list branch; it stays null after recreation and
     * on the step-two path.
     */
    public HtvcContractFragment listFragment;
    public boolean fromSuccess;

    @Override
    public void onPageSelected(int position) {
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);
        if (fragment instanceof HtvcContractFragment) {
            HtvcContractFragment listFragment = ((HtvcContractFragment) fragment);
            // pages must hold at least two entries, because index 1 is read directly before its
            // visibility and type are checked.
            if (listFragment.pages.get(1).isVisible() && (listFragment.pages.get(1) instanceof HtvcHistoryFragment)) {
                HtvcHistoryFragment transactionFragment = (HtvcHistoryFragment) listFragment.pages.get(1);
                transactionFragment.refreshState();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htvc);

        try {
            if (getIntent() != null) {
                // getExtras() is null when the intent has no extras, and the cast fails on a wrong
                // type. Either exception jumps to the empty catch, and since this line runs first,
                // FROM_SUCCESS is then never read.
                HomeItem homeItem = (HomeItem) getIntent().getExtras().getSerializable("DATA");
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                WaterCompany waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                NotificationRemind notificationRemind = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception unused) {
        }

        // An empty container means a fresh start; after recreation the restored fragment is left
        // in place.
        Fragment page = this.fragmentManager.findFragmentById(R.id.fragment);
        if (page == null) {
            Bundle receivedBundle = null;
            try {
                // Any exception while reading the bundle leaves receivedBundle null, which selects
                // the contract-list branch.
                receivedBundle = getIntent().getBundleExtra("data");
            } catch (Exception unused) {
            }
            if (receivedBundle != null) {
                Fragment fragment = new HvtcStepTwoFragment();
                fragment.setArguments(receivedBundle);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, fragment, null);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                listFragment = new HtvcContractFragment();
                // The list fragment gets the full intent extras, including DATA and FROM_SUCCESS,
                // as its arguments.
                listFragment.setArguments(getIntent().getExtras());
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, listFragment, null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (fromSuccess) {
            AppUtils.returnFromSuccess(this);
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
