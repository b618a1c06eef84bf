/*
 * Hosts the telecom bill tabs fragment like its sibling pages, and also copies the FROM_REMIND
 * flag and the REMIND_OBJECT extra into public fields before the fragment is attached. onCreate
 * inflates the single-container layout, reads the reminder extras, then adds the fragment with all
 * extras only on a fresh start. onBackPressed pops fragment entries first.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.bill.history.TelecomChargeTabsFragment;

/**
 * Hosts the telecom bill (bill code / subscriber tabs) screen (TelecomChargeTabsFragment) in
 * R.id.fragment. The fragment gets every intent extra as its arguments ("AUTOPAY" switches it to
 * automatic-payment registration).
 */
public class UIV3BillPaymentActivity extends BaseActivity {
    public boolean fromRemind;
    public NotificationRemind remindObject;
    public java.util.Map<Integer, java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem>> remindItemsByService = new java.util.HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // The reads are guarded so that a REMIND_OBJECT of another type, where the cast throws,
        // does not crash the page. In that case remindObject stays null, and the fragment still
        // receives the full extras below.
        try {
            fromRemind = getIntent().getBooleanExtra("FROM_REMIND", false);
            remindObject = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
        } catch (Exception e) {
        }
        // A restored fragment is kept, so recreation does not stack a second copy.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            TelecomChargeTabsFragment fragment = new TelecomChargeTabsFragment();
            // The reminder extras stay inside the extras handed on, so the fragment can read them
            // itself as well as through the fields above.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            this.fragmentManager.beginTransaction().replace(R.id.fragment, fragment, null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
