/*
 * Shows the details of one transaction history entry by choosing a detail fragment from the
 * entry's detail string and type. The entry comes from the intent, and its detail is split on '#'.
 * If there are enough fields and the entry is not a credit or refund, a listed service id in the
 * first field opens the service screen. Otherwise credit and refund types open the backup detail
 * screen, and transfer and cash types open the transaction or cash-out screen. The chosen fragment
 * gets the entry as its arguments and is added once onto the back stack, which onBackPressed
 * relies on to close the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.detail.HistoryDetailBackupFragment;
import app.history.detail.CashOutDetailFragment;
import app.transaction.detail.ServiceTransactionDetailFragment;
import app.history.detail.TransactionDetailFragment;

public class UIV3HistoryActivityDetail extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // Only the light-status-bar flag is set, so the status bar draws dark icons, and any other
        // system UI flags on the decor view are cleared by this call.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_history_detail_uiv3);

        Intent intent = getIntent();
        // The caller puts a Bundle extra named "bundle" holding the entry under "history"; a null
        // entry skips everything below and leaves the screen with no fragment.
        Bundle args = intent.getBundleExtra("bundle");

        TransactionHistory transactionHistory = (TransactionHistory) args.getSerializable("history");

        // Arguments for the fragment chosen below: it always carries the entry under
        // "transactionDetail", and the service branch also adds "serviceId".
        Bundle bundle = new Bundle();

        if (transactionHistory != null) {
            bundle.putSerializable("transactionDetail", transactionHistory);

            Fragment fragment = null;
            String detail = transactionHistory.getDetail();
            // A limit of -1 keeps trailing empty fields, so "3##" gives ["3", "", ""], which is
            // three fields and still qualifies for the service screen below.
            String[] details = detail.split("#", -1);
            // The service screen is used only when there are at least 3 fields, the detail is not
            // a FenbeNoWeb entry and the type is not a credit or refund type. The first field is
            // the service id.
            if(details.length >= 3 && !transactionHistory.getDetail().contains("FenbeNoWeb") && !transactionHistory.getType().contains("ADDITIONAL_CREDIT") && !transactionHistory.getType().contains("VOID_REFUND") && !transactionHistory.getType().contains("REFUND_FULL") && !transactionHistory.getType().contains("REFUND_PARTIAL")) {
                String serviceId = details[0];
                // The id is stored only in this branch; a listed id such as "3" opens the service
                // screen, while an unlisted id such as "11" leaves fragment null and nothing is
                // shown.
                bundle.putSerializable("serviceId", serviceId);

                // Only these service ids have a service detail screen
                switch (serviceId) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "12":
                    case "13":
                    case "14":
                    case "15":
                    case "16":
                    case "17":
                    case "19":
                    case "20":
                    case "21":
                    case "22":
                    case "32":
                    case "51":
                    case "53":
                    case "54":
                    case "55":
                    case "56":
                    case "100":
                    case "102":
                    case "103":
                    case "104":
                    case "110":
                    case "111":
                    case "112":
                    case "118":
                    case "220":
                    case "221":
                    case "222":
                    case "223":
                    case "224":
                    case "225":
                    case "230":
                    case "235":
                        fragment = new ServiceTransactionDetailFragment();
                        break;
                    default:
                        break;
                }
            } else if(!transactionHistory.getDetail().contains("FenbeNoWeb")) {
                if(details.length >= 3 && !transactionHistory.getType().contains("ADDITIONAL_CREDIT") && !transactionHistory.getType().contains("VOID_REFUND") && !transactionHistory.getType().contains("REFUND_FULL") && !transactionHistory.getType().contains("REFUND_PARTIAL")) {
                    String serviceId = details[0];
                    switch (serviceId) {
                        case "3":
                            fragment = new ServiceTransactionDetailFragment();
                            break;
                        default:

                            break;
                    }
                } else {
                    // Credit and refund types are checked first in this chain and open the backup
                    // detail screen, whatever the field count.
                    if(transactionHistory.getType().contains("ADDITIONAL_CREDIT") || transactionHistory.getType().contains("VOID_REFUND") || transactionHistory.getType().contains("REFUND_FULL") || transactionHistory.getType().contains("REFUND_PARTIAL")) {
                        fragment = new HistoryDetailBackupFragment();
                    } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().contains("CASH_OUT_CASH")) {
                        fragment = new CashOutDetailFragment();
                    } else if (transactionHistory.getType().indexOf("CASH-IN") >= 0 || transactionHistory.getType().indexOf("CASH_IN") >= 0 || transactionHistory.getType().indexOf("CASH-OUT") >= 0 || transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().contains("CASH_IN_AT_COUNTER")) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().contains("CASH_OUT_AT_COUNTER")) {
                        fragment = new TransactionDetailFragment();
                    }
                }
            }

            // When no branch matched, no fragment is shown. On recreation the restored fragment is
            // kept.
            if (fragment != null && savedInstanceState == null) {
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Adding the first fragment to the back stack makes the count 1, which
                // onBackPressed uses to finish the activity instead of popping back to an empty
                // container.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, fragment, null);
                // Allowing state loss means the commit does not throw if the activity state was
                // already saved.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A count of one or less means only the initial fragment, or none, is on the stack, so the
        // activity closes; otherwise the default handling pops the top fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
