/*
 * Opens the transfer flow by placing its first fragment in R.id.frame, chosen from the session's
 * level-2 wallet value. A null, "1" or "2" value shows IdentityVerifyFragment, and any other value
 * shows TransferStartFragment with the caller's sendWalletAccountType passed on as an argument.
 * Either fragment is added to the back stack, which is why onBackPressed finishes the activity
 * instead of popping that last entry.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.transfer.ibft.IdentityVerifyFragment;
import app.transfer.ibft.TransferStartFragment;

public class ActivityMoneyTransferStart extends BaseActivity {
    public ActivityMoneyTransferStart() {
        super();
    }

    @Override
    public void onBackPressed() {
        // The first fragment is itself a back-stack entry, and popping it would leave R.id.frame
        // empty, so with one entry or none the activity closes.
        if (this.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            this.finish();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_money_transfer_start);
        this.getWindow().getDecorView().setSystemUiVisibility(8192);
        final SessionManager instance = SessionManager.getInstance(this);
        // Defaults to 1 when the caller omits it; only the TransferStartFragment branch uses the
        // value.
        final int intExtra = this.getIntent().getIntExtra("sendWalletAccountType", 1);
        if (instance.getWalletLevel2() == null || instance.getWalletLevel2().equalsIgnoreCase("1") || instance.getWalletLevel2().equalsIgnoreCase("2")) {
            final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.addToBackStack((String)null);
            transaction.replace(R.id.frame, (Fragment)new IdentityVerifyFragment(), (String)null);
            transaction.commit();
        }
        else {
            final Fragment fragment = new TransferStartFragment();
            final Bundle arguments = new Bundle();
            arguments.putInt("sendWalletAccountType", intExtra);
            fragment.setArguments(arguments);
            final FragmentManager supportFragmentManager2 = this.getSupportFragmentManager();
            final FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
            transaction2.addToBackStack((String)null);
            transaction2.replace(R.id.frame, fragment, (String)null);
            transaction2.commit();
        }
    }
}
