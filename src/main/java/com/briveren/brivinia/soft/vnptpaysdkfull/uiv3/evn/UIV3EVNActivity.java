/*
 * Hosts the electricity bill flow in one fragment container. On first creation it shows the bill
 * fragment or the payment fragment, depending on the intent extras. It remembers whether it was
 * opened from a success screen, which decides where back leads once the fragment back stack is
 * empty. When handleAction is called, it refreshes the recent-history page if that page is
 * showing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.electric.payment.ElectricBillFragment;
import app.electric.payment.ElectricHistoryFragment;
import app.electric.payment.ElectricPaymentFragment;
import androidx.fragment.app.FragmentTransaction;

public class UIV3EVNActivity extends BaseActivity{

    public ElectricPaymentFragment electricPaymentFragment;
    public boolean fromSuccess;
    public NotificationRemind notificationRemind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        try{
            if (getIntent()!=null){
                // Missing extras give the defaults false and null. The try block swallows any
                // failure, so the screen still opens with those defaults.
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS",false);
                notificationRemind = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        }catch (Exception e){

        }

        // After recreation the fragment manager restores the fragment that was already in the
        // container. A new fragment is added only when the container is empty, because replacing
        // the restored one would discard its state.
        boolean isExistFragment = fragmentManager.findFragmentById(R.id.fragment) != null;
        if (!isExistFragment) {
            Bundle bundle=null;
            try {
                bundle=getIntent().getBundleExtra("data");
            } catch (Exception e) {
            }

            // A "data" bundle selects the bill fragment with that bundle. Otherwise the payment
            // fragment gets all intent extras. Here electricPaymentFragment is assigned only in
            // the else branch; handleAction takes it from the fragment manager.
            if(bundle!=null)
            {
                ElectricBillFragment electricBillFragment = new ElectricBillFragment();
                electricBillFragment.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, electricBillFragment, null);
                // commitAllowingStateLoss lets the transaction commit even after the activity's
                // state has been saved. The cost is that the change may be lost if the activity is
                // later restored from that state.
                transaction.commitAllowingStateLoss();
            }
            else {
                electricPaymentFragment = new ElectricPaymentFragment();
                // All intent extras, including FROM_SUCCESS, become the payment fragment's
                // arguments.
                electricPaymentFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, electricPaymentFragment, null);
                transaction.commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void handleAction(int code) {
        // The current fragment is looked up again instead of relying on the field. The field is
        // null when the bill fragment was shown, and also after recreation.
        if(fragmentManager.findFragmentById(R.id.fragment) instanceof ElectricPaymentFragment){
            electricPaymentFragment = (ElectricPaymentFragment) fragmentManager.findFragmentById(R.id.fragment);
            // pages must have at least two entries. The reload happens only when entry 1 is an
            // ElectricHistoryFragment and is currently visible, so a hidden page is not refreshed.
            if(electricPaymentFragment.pages.get(1).isVisible() && electricPaymentFragment.pages.get(1) instanceof ElectricHistoryFragment ){
                ((ElectricHistoryFragment)electricPaymentFragment.pages.get(1)).loadRecentHistory();
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first undoes fragment transactions on the back stack. Only when none are left does
        // it leave the screen.
        if(fragmentManager.getBackStackEntryCount() > 0){
            fragmentManager.popBackStack();
        }
        else{
            // When opened from a success screen, back opens the home screen and finishes this
            // activity instead of returning to the previous one.
            if(fromSuccess){
                AppUtils.openHomeScreen(this);
                finish();
            }
            else {
                super.onBackPressed();
            }
        }

    }
}
