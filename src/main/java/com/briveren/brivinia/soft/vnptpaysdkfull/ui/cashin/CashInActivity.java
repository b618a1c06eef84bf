/*
 * Loads the wallet's linked bank accounts off the main thread and picks the cash-in screen from
 * the result. If the list has at least one account, a CashInFragment gets the first one. If the
 * server sent a session error code, the user is logged out and an expiry dialog is shown.
 * Otherwise a BankListFragment opens in cash-in mode. The processingPayment flag from the launch
 * intent goes to whichever fragment is shown, and the load runs again when a returned result asks
 * for it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import wallet.api.WalletBankCustomService;
import app.payment.flow.BankListFragment;
import app.payment.callbacks.CashInFragment;
import app.session.SessionManager;

import java.util.List;

public class CashInActivity extends BaseActivity{

    public static final int defaultCode = 0;
    public CashInFragment walletFragment;
    /**
     * Written by WalletBankLoadTask in the background only when the session is judged invalid,
     * then passed to the expiry dialog in onPostExecute.
     */
    public String errorCode = "";
    /**
     * Read once from the launch intent in onCreate and copied into the arguments of either
     * fragment; onActivityResult does not update it.
     */
    public boolean processingPayment = false;

    /**
     * Loads only when the container is empty, so a recreated activity keeps its restored fragment
     * instead of reloading and replacing it.
     */
    public final void showInitialFragment() {
        boolean processing;
        processing = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        if(!processing)
            new WalletBankLoadTask().execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; a reload happens only when the returned intent carries
        // processingPayment=true, and it replaces whatever fragment is showing.
        if (data != null) {
            if(data.getBooleanExtra("processingPayment",false)) {
                new WalletBankLoadTask().execute();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        try {
            if(getIntent() != null) {
                getIntent().getBooleanExtra("FROM_PROMOTIONS",false);
                processingPayment=getIntent().getBooleanExtra("processingPayment",false);
            }
        } catch (Exception e) {}
        showInitialFragment();
    }

    /**
     * Inner class holding the activity, so the fields it writes (errorCode) and reads
     * (processingPayment) are the activity's own.
     */
    public class WalletBankLoadTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public boolean sessionInvalid=false;
        public LoadingDialog loadingDialog =
                new LoadingDialog(CashInActivity.this);

        /**
         * Returns null when the response is null or carries a session error code, so onPostExecute
         * treats null and an empty list the same way.
         */
        @Override
        public List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService bankService = new WalletBankCustomService();
            SessionManager pref = SessionManager.getInstance(CashInActivity.this);
            ListWalletBankCustom response =
                    bankService.queryBankAccounts(pref.getWalletId(), 0L, "", 3);
            List<WalletBankCustom> accountList = null;
            if(response != null) {
                // These error codes mean the session can no longer be used
                if(response.getErrorCode() != null
                        && (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("900"))) {
                    sessionInvalid=true;
                    errorCode=response.getErrorCode();
                } else {
                    accountList = response.getListWalletBankAccount();
                }
            }
            return accountList;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> walletBankAccountList) {
            loadingDialog.dismiss();
            // Example: two accounts give a CashInFragment seeded with element 0 only; a null or
            // empty list falls through to the session check or the bank list.
            boolean hasWalletBanks = walletBankAccountList != null && walletBankAccountList.size() > 0;
            if(hasWalletBanks) {
                try {
                    walletFragment = new CashInFragment();
                    Bundle args = new Bundle();
                    try {
                        args.putSerializable("walletBankConnected", walletBankAccountList.get(0));
                        args.putBoolean("processingPayment",processingPayment);
                    } catch (Exception e) {}
                    walletFragment.setArguments(args);
                    FragmentTransaction ftjury = getSupportFragmentManager().beginTransaction();
                    ftjury.replace(R.id.fragment, walletFragment, null);
                    ftjury.commit();
                } catch (Exception e) {}
            } else {
                // True only when the response carried one of the three codes checked in
                // doInBackground; a null response or a plain empty list shows the bank list
                // instead.
                if(sessionInvalid){
                    SessionManager.getInstance(CashInActivity.this).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(CashInActivity.this,errorCode);
                } else {
                    BankListFragment bankListFragment = new BankListFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isCashIn", true);
                    // The bank list is told it is in cash-in mode and was not opened from a
                    // result.
                    mBundle.putBoolean("isOnActivityResult", false);
                    mBundle.putBoolean("processingPayment",processingPayment);
                    bankListFragment.setArguments(mBundle);
                    FragmentTransaction mFragfactCashIn = getSupportFragmentManager().beginTransaction();
                    mFragfactCashIn.replace(R.id.fragment, bankListFragment, null);
                    mFragfactCashIn.commit();
                }
            }
        }

        /**
         * Closes the dialog shown in onPreExecute, since onPostExecute does not run after a
         * cancel.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }
}
