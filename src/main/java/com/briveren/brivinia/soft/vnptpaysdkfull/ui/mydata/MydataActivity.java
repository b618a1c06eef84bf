/*
 * Hosts MyDataFragment in R.id.fragment and manages the fragment back stack. On first creation it
 * places MyDataFragment; on every creation it registers a back-stack listener. Whenever the
 * support back stack becomes empty, that listener removes any fragment tagged
 * PaymentDetailFragment.TAG. Back pops one stack entry while entries remain, otherwise it runs the
 * default action. onDestroy unregisters the listener, pairing with the registration in onCreate.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.mydata.MyDataFragment;
import app.topup.success.PaymentDetailFragment;

public class MydataActivity extends BaseActivity {
    /**
     * Assigned only when onCreate creates the fragment. After recreation it stays null and the
     * restored fragment lives only in the fragment manager.
     */
    public MyDataFragment mydataFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);

        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
             mydataFragment = new MyDataFragment();
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.replace(R.id.fragment, mydataFragment, null);
            t.commitAllowingStateLoss();

        }

        // Registered on every onCreate, including recreation, because the listener belongs to this
        // activity instance; onDestroy removes it.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    // Removes the payment detail fragment once the back stack is empty
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Runs after every back-stack change. For example, popping the last entry takes the
            // count from 1 to 0, and only then is the payment detail fragment looked up.
            if(MydataActivity.this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                // The lookup is by tag, so it finds the fragment only if it was added with
                // PaymentDetailFragment.TAG.
                Fragment fragment = MydataActivity.this.getSupportFragmentManager().findFragmentByTag(PaymentDetailFragment.TAG);
                if(fragment != null) {
                    FragmentManager fm = MydataActivity.this.getSupportFragmentManager();
                    FragmentTransaction t = fm.beginTransaction();
                    t.remove(fragment);
                    // This uses plain commit rather than the state-loss-tolerant commit used at
                    // creation, so it follows the fragment manager's saved-state rules.
                    t.commit();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {

        // While fragmentManager.getBackStackEntryCount() is above zero, back calls popBackStack(); the activity's default back
        // runs only at zero.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous. The pop, and the listener call it triggers, run when
            // the fragment manager next executes pending operations.
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the support fragment manager from holding a listener for a
        // destroyed activity.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

}
