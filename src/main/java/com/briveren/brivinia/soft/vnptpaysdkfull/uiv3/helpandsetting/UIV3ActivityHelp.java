/*
 * Builds the help menu screen. It requests dark status-bar icons, titles the navigation bar and
 * makes the back arrow finish the activity. It then looks up ten topic rows from the layout and
 * registers this activity as the click listener for every one of them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3ActivityHelp extends BaseActivity implements View.OnClickListener {

    public UIV3NavigationBar navigationBar;
    public RelativeLayout downloadContainer;
    public RelativeLayout managerContainer;
    public RelativeLayout bankConnectContainer;
    public RelativeLayout paymentContainer;
    public RelativeLayout cashinCashoutContainer;
    public RelativeLayout topupContainer;
    public RelativeLayout historyContainer;
    public RelativeLayout otherContainer;
    public RelativeLayout faceContainer;
    public RelativeLayout phoneContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag gives dark status-bar icons, so they stay readable over a
        // light bar background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Trợ giúp");
        // The back arrow calls finish directly rather than going through onBackPressed.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each id must exist in activity_uiv3_help. Otherwise findViewById returns null and the
        // matching setOnClickListener call below throws a NullPointerException.
        downloadContainer = findViewById(R.id.dowload_container);
        managerContainer = findViewById(R.id.manager_container);
        bankConnectContainer = findViewById(R.id.bank_connect_container);
        paymentContainer = findViewById(R.id.payment_container);
        cashinCashoutContainer = findViewById(R.id.cashin_cashout_container);
        topupContainer = findViewById(R.id.topup_container);
        historyContainer = findViewById(R.id.history_container);
        otherContainer = findViewById(R.id.other_container);
        faceContainer = findViewById(R.id.face_container);
        phoneContainer = findViewById(R.id.phone_container);
        // All ten rows share this activity's onClick, which receives the tapped row as its view
        // argument.
        downloadContainer.setOnClickListener(this);
        managerContainer.setOnClickListener(this);
        bankConnectContainer.setOnClickListener(this);
        paymentContainer.setOnClickListener(this);
        cashinCashoutContainer.setOnClickListener(this);
        topupContainer.setOnClickListener(this);
        historyContainer.setOnClickListener(this);
        otherContainer.setOnClickListener(this);
        faceContainer.setOnClickListener(this);
        phoneContainer.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
    }
}
