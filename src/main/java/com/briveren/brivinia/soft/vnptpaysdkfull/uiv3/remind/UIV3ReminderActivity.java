/*
 * Shows a RemindListFragment in the activity_evn layout's fragment container, adding it only when
 * the container is empty so a recreated activity keeps the restored fragment.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.remind;

import android.os.Bundle;

import app.remind.ui.RemindListFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.fragment.app.FragmentTransaction;

public class UIV3ReminderActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);

        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            RemindListFragment remindFragment = new RemindListFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, remindFragment, null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Overrides the base class's answer with a constant true.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }
}
