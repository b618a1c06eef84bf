/*
 * Shown after identity verification succeeds, and because back is disabled the user leaves through
 * its buttons. The layout depends on the session's linked-bank count. With none, a bank-connect
 * button and an outline home button both appear; with one or more, connect is hidden and the home
 * button is restyled as the main filled button. A loading dialog is shown while the session phone
 * number is checked, with this activity passed to the callback.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.identity.onboard.WalletVerifyCallback;
import app.util2.AppUtils;

public class UIV3IdentifyVerifySuccess extends BaseActivity {

    public UIV3ButtonOutline backButton;
    public UIV3Button connectButton;
    public LoadingDialog verifyHelper;

    /**
     * Left empty, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_identify_verify_success);

        backButton = (UIV3ButtonOutline) findViewById(R.id.button_back);
        connectButton  = (UIV3Button) findViewById(R.id.button_connect_now);
        // Starts in the secondary outline style, which the linked-bank branch below may replace.
        backButton.setBackgroundResource(R.drawable.uiv3_button_outline_hover);
        backButton.setTextColor(backButton.getResources().getColor(R.color.primary_500));
        connectButton.setEnabledState(true, true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIV3IdentifyVerifySuccess.this, ActivityHome.class);
                // NEW_TASK plus CLEAR_TASK wipes the whole task, so the home screen becomes the
                // only activity and back from it cannot return to this flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIV3IdentifyVerifySuccess.this, ActivityChoseBankToConnect.class);
                // This screen is not finished here, so returning from bank selection comes back to
                // it.
                startActivity(intent);
            }
        });

        // if user already linked at least a bank, hide the bank linking button
        if (SessionManager.getInstance(this).getNumberLinkBank() > 0) {
            connectButton.setVisibility(View.GONE);
            backButton.setBackgroundResource(R.drawable.uiv3_button_enable_state);
            backButton.setEnabled(true);
            backButton.setClickable(true);
            backButton.setTextColor(backButton.getResources().getColor(R.color.neural_100));
        } else {
            connectButton.setVisibility(View.VISIBLE);
        }

        // Kept in a public field so code holding this activity, such as the callback, can reach
        // the dialog.
        verifyHelper = new LoadingDialog(this);
        verifyHelper.show();
        AppUtils.checkPhoneNumber(SessionManager.getInstance(this).getPhone(), this, new WalletVerifyCallback(this));
    }
}
