/*
 * Shows a wallet recipient picker for a transfer. onCreate reads the send account type and the
 * "CALL_FROM_TRANSFER" flag from the launching Intent, sets the navigation title, and makes the
 * back button close the screen. It then places a new WalletRecipientFragment into the frame
 * container and passes it those two values as arguments under the same keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.transfer.ibft.WalletRecipientFragment;

public class UIV3ChoseWalletAccountForTransfer extends BaseActivity {

    public WalletRecipientFragment walletFragment;
    public UIV3NavigationBar navigationBar;
    /**
     * Starts at 1 and is overwritten in onCreate from the "sendWalletAccountType" extra, which
     * also falls back to 1 when the extra is absent.
     */
    public int walletAccountType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_chose_wallet_account_for_transfer);
        // light status bar
        getWindow().getDecorView().setSystemUiVisibility(8192);

        findViewById(R.id.tab1_container);
        findViewById(R.id.tab1_image);
        UIV3TextView tab1_text = (UIV3TextView) findViewById(R.id.tab1_text);
        findViewById(R.id.tab1_view);
        this.walletAccountType = getIntent().getIntExtra("sendWalletAccountType", 1);
        findViewById(R.id.tab2_container);
        findViewById(R.id.tab2_image);
        UIV3TextView tab2_text = (UIV3TextView) findViewById(R.id.tab2_text);
        findViewById(R.id.tab2_view);
        // Resolves to false when there is no launching Intent or the extra is missing, and is then
        // forwarded unchanged to the fragment.
        final boolean callFromTransfer = getIntent() != null
                ? getIntent().getBooleanExtra("CALL_FROM_TRANSFER", false)
                : false;

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Chuyển Tiền Đến SĐT");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int sendWalletAccountType = walletAccountType;
        Fragment fragment = new WalletRecipientFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("CALL_FROM_TRANSFER", callFromTransfer);
        bundle.putInt("sendWalletAccountType", sendWalletAccountType);
        // The arguments are set before the fragment is attached, so they are available to it once
        // it starts.
        fragment.setArguments(bundle);
        walletFragment = (WalletRecipientFragment) fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in R.id.frame, and
        // commitAllowingStateLoss commits even after the activity state has been saved, in which
        // case this change is not kept on restore.
        transaction.replace(R.id.frame, walletFragment, null).commitAllowingStateLoss();
    }
}
