/*
 * Shows one of two autopay fragments in R.id.fragment, picked by the "isFromAutopay" extra, and
 * adds it only when the container is empty, so a recreated activity keeps the fragment the
 * FragmentManager restored. A back-stack listener is registered at the end of onCreate and removed
 * in onDestroy. Once the support back stack is empty, that listener removes any fragment tagged
 * PaymentDetailFragment.TAG. Back press leaves for the home activity when the first listed
 * fragment is an autopay screen, and otherwise pops one back-stack entry or falls back to the
 * default behaviour.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.autopay.AutoPayFragment;
import app.ui.autopay.AutoPayReceiverListFragment;
import app.topup.success.PaymentDetailFragment;
import app.util2.AppUtils;

public class UIV3AutoPayActivity extends BaseActivity
{
    public boolean isFromAutopay = false;
    /**
     * Set only when onCreate adds AutoPayFragment; stays null after a recreation that restored the
     * fragment, and while the other fragment is shown.
     */
    public AutoPayFragment alternateFragment;
    /**
     * Set only when onCreate adds AutoPayReceiverListFragment; null otherwise, including after a
     * recreation that restored the fragment.
     */
    public AutoPayReceiverListFragment defaultFragment;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.setContentView(R.layout.profile_activity_main);
        // The extra defaults to false, so a caller that omits it gets AutoPayReceiverListFragment.
        this.isFromAutopay = this.getIntent().getBooleanExtra("isFromAutopay", false);
        // A non-null result means a fragment was restored from saved state, so adding a second one
        // on top is skipped.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {

            // Only true selects AutoPayFragment; false or a missing extra selects
            // AutoPayReceiverListFragment.
            if (isFromAutopay == true) {
                alternateFragment = new AutoPayFragment();
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, alternateFragment, null);
                // The replace goes through even if state was already saved, at the cost that it
                // may be lost if the activity is later restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
            else {
                defaultFragment = new AutoPayReceiverListFragment();
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment, defaultFragment, null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
        // The field initializer has already run, so the listener is non-null here; it must be
        // removed in onDestroy with the same reference.
        this.getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Anonymous inner class bound to this activity; it reads the support FragmentManager fresh on
     * each callback.
     */
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            int backStackCount = UIV3AutoPayActivity.this.getSupportFragmentManager().getBackStackEntryCount()               ;
            // Nếu không còn backstack => Remove PaymentDetailFragment
            if (backStackCount == 0) {
                // findFragmentByTag returns null when no such fragment is added, in which case
                // nothing is removed.
                Fragment paymentDetailFragment = UIV3AutoPayActivity.this.getSupportFragmentManager().findFragmentByTag(PaymentDetailFragment.TAG);
                if (paymentDetailFragment != null) {
                    FragmentManager fragmentManger = UIV3AutoPayActivity.this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManger.beginTransaction();
                    fragmentTransaction.remove(paymentDetailFragment);
                    fragmentTransaction.commit();
                }
            }
        }
    };
    @Override
    public void onBackPressed() {
        if (this.fragmentManager != null && this.fragmentManager.getFragments() != null && this.fragmentManager.getFragments().size() > 0) {
            boolean hasAutoPayFragmentWhenPop = false;
            // Only the first fragment in the list is checked
            for (final Fragment fragment : this.fragmentManager.getFragments()) {
                // Example: if AutoPayFragment is first and a detail screen sits on the back stack,
                // back still goes home instead of popping that entry.
                if (fragment instanceof AutoPayFragment || fragment instanceof AutoPayReceiverListFragment) {
                    hasAutoPayFragmentWhenPop = true;
                    break;
                }
                break;
            }
            if (hasAutoPayFragmentWhenPop) {
                // Home is opened before finish so the user lands there rather than on whatever
                // activity is below this one.
                AppUtils.openHomeActivity(this);
                this.finish();
            }
            else {
                if (this.fragmentManager.getBackStackEntryCount() > 0) {
                    // Returning here keeps super.onBackPressed from also running and closing the
                    // activity on the same press.
                    this.fragmentManager.popBackStack();
                    return;
                }
                super.onBackPressed();
            }
        }
        else {
            // Reached when the fragment list is empty; same pop-or-default rule as above.
            if (this.fragmentManager.getBackStackEntryCount() > 0) {
                this.fragmentManager.popBackStack();
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate so the listener, which holds this activity, is not kept
        // by the manager after destruction.
        this.getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
