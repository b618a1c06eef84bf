package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.electric.ui.step.ElectricPaymentStepFragment;
import app.electric.ui.step.VnttStepOneFragment;

/**
 * Hosts the VNTT flow in R.id.fragment. It starts at the payment step when a "data" bundle is
 * passed, and at step one otherwise.
 */
public class UIV3VnttActivity extends BaseActivity {

    public VnttStepOneFragment evnFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evn);
        Fragment fragment = this.fragmentManager.findFragmentById(R.id.fragment);

        // A fragment is only added when the container is empty. After recreation the restored
        // fragment is kept, so no second copy is stacked on top.
        boolean isFragment = fragment != null;
        if (!isFragment) {
            Bundle data = null;
            try {
                data = getIntent().getBundleExtra("data");
            }catch (Exception e){}

            if(data !=null){
                ElectricPaymentStepFragment frag = new ElectricPaymentStepFragment();
                frag.setArguments(data);
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, frag, null);
                transaction.commit();
            }else{
                // evnFragment is only assigned on this path; it stays null on the payment step
                // path and after recreation. Step one receives every intent extra as its
                // arguments.
                this.evnFragment = new VnttStepOneFragment();
                this.evnFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, this.evnFragment, null);
                transaction.commit();
            }
        }

    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Fragments pushed onto the back stack are unwound before the activity closes.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
