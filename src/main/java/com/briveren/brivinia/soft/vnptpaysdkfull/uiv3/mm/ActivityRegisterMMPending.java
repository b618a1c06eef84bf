/*
 * Shows the notice that the carrier record needs updating, and hands over to
 * ActivityUpdateMMInfor. Both back and continue finish this screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * The carrier's record differs from the wallet identity but may be updated: continue opens the
 * update screen and closes this one.
 */
public class ActivityRegisterMMPending extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mm_pending);
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Đăng Ký Tiền Di Động");
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves the registration flow without opening the update screen.
                finish();
            }
        });
        findViewById(R.id.button_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update screen is started before finish(), so pressing back there skips this
                // notice and returns to the screen beneath.
                startActivity(new Intent(ActivityRegisterMMPending.this, ActivityUpdateMMInfor.class));
                finish();
            }
        });
    }
}
