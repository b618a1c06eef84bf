/*
 * Builds a list of payment sources in code and, on a tap, swaps in PaymentFragment with the
 * caller's extras plus the chosen source. The list sits inside the same FrameLayout that holds the
 * fragment. It is therefore hidden while the form shows, and made visible again when back empties
 * the fragment back stack. The linked-bank row has no action until WalletBankListTask finishes.
 * That task runs at start, and again after a bank is linked (request code 1 with RESULT_OK).
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import app.payment.checkout2.PaymentFragment;
import app.payment.confirm.ConnectBankButtonListener;
import app.payment.confirm.WalletBankSelectListener;
import app.session.SessionManager;
import wallet.api.WalletBankCustomService;

/**
 * Lets the user pick the money source (wallet, linked bank, domestic card, international card),
 * then hosts PaymentFragment with the caller's extras plus the pick as "paymentSelected".
 */
public class ActivityPaymentMethodSelection extends BaseActivity {
    /**
     * Nothing in this class assigns it. While it is null, selecting CONNECTED sends no bank
     * extras.
     */
    public WalletBankCustom walletBankCustom;
    public LinearLayout methodList;
    /**
     * Kept so WalletBankListTask can attach its listener once the banks are known.
     */
    public TextView connectedRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The root takes the fragment container id, so replace() in selectPaymentMethod puts the
        // form here next to the list.
        root.setId(R.id.fragment);
        methodList = new LinearLayout(this);
        methodList.setOrientation(LinearLayout.VERTICAL);
        root.addView(methodList);
        setContentView(root);
        addRow("Ví VNPT Pay", "WALLET");
        // Passing null leaves this row without a listener until the bank query returns.
        connectedRow = addRow("Tài khoản/Thẻ liên kết", null);
        addRow("Tài khoản/Thẻ nội địa", "ATM");
        addRow("Thẻ quốc tế", "VISA");
        new WalletBankListTask().execute();
    }

    private TextView addRow(String label, final String method) {
        TextView row = new TextView(this);
        row.setText(label);
        // Padding is in pixels, not dp.
        row.setPadding(32, 32, 32, 32);
        if (method != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPaymentMethod(method);
                }
            });
        }
        methodList.addView(row);
        return row;
    }

    // Opens the payment form for the chosen source; CONNECTED also hands over the linked bank.
    public void selectPaymentMethod(String method) {
        // Copying keeps the launching intent's extras unchanged. With no extras, an empty bundle
        // is used.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        args.putString("paymentSelected", method);
        if ("CONNECTED".equalsIgnoreCase(method) && walletBankCustom != null) {
            args.putSerializable("walletBankCustom", walletBankCustom);
            args.putString("bank", walletBankCustom.getCode());
        }
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        // replace() swaps fragments only, not this plain view, so the list must be hidden or it
        // would stay under the form.
        methodList.setVisibility(View.GONE);
        // The back stack entry lets back remove the form. Allowing state loss means a commit after
        // the state is saved does not throw.
        fragmentManager.beginTransaction().replace(R.id.fragment, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super pops the form first; if there is no entry, it closes the activity instead.
        super.onBackPressed();
        // A count of zero means the form is gone, so the list is shown again.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            methodList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A bank linked from the picker (request code 1) is loaded again into the linked-bank row.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            new WalletBankListTask().execute();
        }
    }

    // Loads the wallet's linked banks: none offers linking one, otherwise the row pays with the first.
    public class WalletBankListTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ActivityPaymentMethodSelection activity = ActivityPaymentMethodSelection.this;

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> list = new ArrayList<>();
            ListWalletBankCustom result = new WalletBankCustomService().queryBankAccounts(
                    SessionManager.getInstance(activity).getWalletId(), 0L, "", -99);
            // A failed or empty query yields an empty list, never null, so onPostExecute needs no
            // null check.
            if (result != null && "00".equals(result.getErrorCode()) && result.getListWalletBankAccount() != null) {
                list.addAll(result.getListWalletBankAccount());
            }
            return list;
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> list) {
            // Runs on the main thread. Each run replaces the row's previous listener.
            if (list.isEmpty()) {
                connectedRow.setOnClickListener(new ConnectBankButtonListener(this));
            } else {
                connectedRow.setOnClickListener(new WalletBankSelectListener(this, list));
            }
        }
    }
}
