/*
 * Shows the details of one transaction history entry for the backup flow, choosing a detail
 * fragment from the entry's detail string and type. The entry and a fromBackUp flag come from the
 * intent's "bundle" extra and are both passed to the fragment. A detail with three or more
 * '#'-separated fields and a listed service id opens the service screen; otherwise the type
 * selects the transaction or cash-out screen. A null or empty detail is allowed and falls through
 * to the type checks. The fragment is added once onto the back stack, and a back press at one
 * entry finishes the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.detail.CashOutDetailFragment;
import app.transaction.detail.ServiceTransactionDetailFragment;
import app.history.detail.TransactionDetailFragment;

public class UIV3HistoryActivityDetailForBackup extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_history_detail_uiv3);

        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("bundle");

        TransactionHistory transactionHistory = (TransactionHistory) args.getSerializable("history");

        // This reads the same extra again; fromBackUp defaults to false when absent and is passed
        // on in the fragment arguments.
        Bundle getArgs = getIntent().getBundleExtra("bundle");
        boolean fromBackUp = getArgs.getBoolean("fromBackUp", false);

        Bundle bundle = new Bundle();

        if (transactionHistory != null) {
            bundle.putSerializable("transactionDetail", transactionHistory);
            bundle.putBoolean("fromBackUp", fromBackUp);

            Fragment fragment = null;
            // Starts empty, so a null or empty detail gives zero fields and skips the split; the
            // service branch then cannot match.
            String[] details = new String[]{};
            if (!TextUtils.isEmpty(transactionHistory.getDetail())) {
                String detail = transactionHistory.getDetail();
                // The -1 limit keeps trailing empty fields: "5#a#" gives ["5", "a", ""].
                details = detail.split("#", -1);
            }

            // The service screen needs at least 3 fields and a detail that is not a FenbeNoWeb
            // entry. The first field is the service id.
            if(details.length >= 3 && !transactionHistory.getDetail().contains("FenbeNoWeb")) {
                // There is no credit or refund check here, so a refund entry with three or more
                // fields and a listed service id also opens the service screen.
                String serviceId = details[0];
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
                    // The ids 224 and 235 are not in this list, so they fall to default and show
                    // nothing.
                    case "225":
                    case "230":
                        fragment = new ServiceTransactionDetailFragment();
                        break;
                    default:
                        break;
                }
            } else if(transactionHistory.getDetail() == null || !transactionHistory.getDetail().contains("FenbeNoWeb")) {
                if(details.length >= 3) {
                    String serviceId = details[0];
                    switch (serviceId) {
                        case "3":
                            fragment = new ServiceTransactionDetailFragment();
                            break;
                        default:

                            break;
                    }
                } else {
                    // The type alone decides the screen here, and the first match wins.
                    if (transactionHistory.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        fragment = new TransactionDetailFragment();
                    } else if (transactionHistory.getType().contains("CASH_OUT_CASH")) {
                        // This check must come before the generic CASH_OUT test, since
                        // "CASH_OUT_CASH" also contains "CASH_OUT" and would otherwise get the
                        // general transaction screen.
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

            // FenbeNoWeb entries, unlisted service ids and unmatched types add no fragment and
            // leave the screen empty. On recreation the restored fragment is kept.
            if (fragment != null && savedInstanceState == null) {
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Adding the first fragment to the back stack sets the count to 1, so
                // onBackPressed finishes the activity instead of leaving an empty container.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, fragment, null);
                // The commit does not throw if the activity state was already saved.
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
