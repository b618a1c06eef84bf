package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.topup.success.PaymentDetailFragment;
import app.mydata.ui.DataPackageFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3MydataActivity extends BaseActivity {
    public DataPackageFragment fragment;

    /**
     * Registered in onCreate and dropped in onDestroy. When getBackStackEntryCount() returns 0, it looks up the
     * fragment tagged PaymentDetailFragment.TAG. If one is found, it passes it to remove() on a new FragmentTransaction
     * and calls commit().
     */
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment detailFragment = getSupportFragmentManager().findFragmentByTag(PaymentDetailFragment.TAG);

                if (detailFragment != null) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(detailFragment);
                    transaction.commit();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        // DataPackageFragment is added only when findFragmentById() finds nothing in R.id.fragment.
        Fragment existingFragment = this.fragmentManager.findFragmentById(R.id.fragment);
        boolean hasFragment = existingFragment != null;
        if(!hasFragment){
            fragment = new DataPackageFragment();
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();

            transaction.replace(R.id.fragment,fragment,null);
            transaction.commitAllowingStateLoss();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * popBackStack() is called while getBackStackEntryCount() is above zero. The activity's own back handling runs only when getBackStackEntryCount()
     * is 0.
     */
    @Override
    public void onBackPressed() {
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addOnBackStackChangedListener call in onCreate, so the listener is not left attached after destroy.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
