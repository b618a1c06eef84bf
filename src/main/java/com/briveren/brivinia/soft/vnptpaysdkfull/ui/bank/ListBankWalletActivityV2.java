/*
 * Chooses one of three fragments for R.id.fragment on first creation. When the "bankOther" extra
 * is true, it shows CashInIntroFragment on the first visit and OtherBankListFragment after that,
 * based on a preference key in SessionManager's prefs. Otherwise, it shows BankLinkFragment.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.callbacks.CashInIntroFragment;
import app.payment.flow.BankLinkFragment;
import app.payment.flow.OtherBankListFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class ListBankWalletActivityV2 extends BaseActivity {

    public Fragment fragment;
    /**
     * The true initializer never takes effect because onCreate overwrites it with the extra, which
     * defaults to false.
     */
    public boolean bankOther = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; a missing extra selects BankLinkFragment.
        bankOther = getIntent().getBooleanExtra("bankOther", false);
        setContentView(R.layout.home_activity);

        // A fragment restored after recreation is kept as it is, and no preference is read or
        // written in that case.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        boolean isCreated = false;
        if (fragment != null)
            isCreated = true;

        if (!isCreated) {
            if (bankOther) {
                // Show the cash-in introduction only once
                if (!SessionManager.getInstance(this).prefs.contains("first_time_cashin_introduce")) {
                    this.fragment = new CashInIntroFragment();
                    // The flag is saved as soon as the intro is chosen. The next visit goes to
                    // OtherBankListFragment even if the intro was left at once, because only the key's
                    // presence is checked.
                    PaymentHelper.savePreferenceBoolean(SessionManager.getInstance(ListBankWalletActivityV2.this).prefs.sharedPreferences, "first_time_cashin_introduce", true);
                } else {
                    this.fragment = new OtherBankListFragment();
                }
            } else {
                // Chosen whenever bankOther is false, with no intro check.
                this.fragment = new BankLinkFragment();
            }
            // The same add-and-commit path serves all three choices, so each one is placed in
            // R.id.fragment the same way.
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment, this.fragment, null);
            ft.commit();
        }
    }
}
