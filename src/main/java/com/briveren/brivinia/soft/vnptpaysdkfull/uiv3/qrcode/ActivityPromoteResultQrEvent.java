/*
 * Result screen that sets no layout itself. Its back handling discards the whole task and starts
 * the home screen fresh.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class ActivityPromoteResultQrEvent extends BaseActivity {


    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ActivityHome.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task before home starts, so back
        // from home cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
