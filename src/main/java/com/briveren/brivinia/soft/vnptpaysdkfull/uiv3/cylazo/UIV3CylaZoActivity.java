package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cylazo;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.o.b.a_2;
import c.o.b.y;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.cylazo.electric.inquiry.CylaZoFeeFragment;
import app.cylazo.electric.inquiry.CylaZoHistoryFragment;
import app.cylazo.electric.inquiry.CylaZoFeeFragment2;

/**
 * Hosts CylaZoFeeFragment2 in R.id.fragment when the launch intent carries a "data" bundle, and
 * the tabbed CylaZoFeeFragment otherwise.
 */
public class UIV3CylaZoActivity extends BaseActivity {
    public CylaZoFeeFragment cylaZoTabFragment;

    @Override
    public void onDataRefresh(int position) {
        Fragment fr = fragmentManager.J(R.id.fragment);
        if (fr instanceof CylaZoFeeFragment) {
            // This reads the stored field rather than fr, so it relies on the field having been
            // set by the else branch of onCreate.
            CylaZoFeeFragment fragment = cylaZoTabFragment;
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
        // A new fragment is added only when this lookup gives null.
        boolean isFragmentLoaded = fragmentManager.J(R.id.fragment) != null;
        if (!isFragmentLoaded) {
            Bundle data = null;
            try {
                // Any exception here leaves data null, which selects the tabbed fragment.
                data = getIntent().getBundleExtra("data");
            } catch (Exception e) {
            }
            if (data != null) {
                Fragment fragment = new CylaZoFeeFragment2();
                fragment.setArguments(data);
                y fm = fragmentManager;
                a_2 transaction = new a_2(fm);
                transaction.l(R.id.fragment, fragment, null);
                transaction.f();
            } else {
                cylaZoTabFragment = new CylaZoFeeFragment();
                // This branch passes all intent extras, while the other branch passes only the
                // "data" bundle.
                cylaZoTabFragment.setArguments(getIntent().getExtras());
                y fm = fragmentManager;
                a_2 transaction = new a_2(fm);
                transaction.l(R.id.fragment, cylaZoTabFragment, null);
                transaction.f();
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is not stored with setIntent, so getIntent() keeps returning the launch
        // intent.
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        int stackCount = fragmentManager.M();
        // Default back handling runs only when the count is zero.
        if (stackCount > 0) {
            fragmentManager.c0();
        } else {
            super.onBackPressed();
        }
    }
}
