/*
 * Opens the detail screen for a tapped history row. The tapped TransactionRecord becomes a
 * TransactionHistory stored in a Bundle under "transactionDetail", and the first '#'-separated
 * field of its purchaseDetail picks the detail fragment. That fragment gets the Bundle and
 * replaces the content of R.id.fragment, with the change put on the back stack. The list and the
 * activity both come through the TransactionHistoryFragment passed in, whose listView must exist
 * before a click arrives.
 */
package app.transaction.detail2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivinia.soft.vn.smartdealer.R;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import app.database.TransactionRecord;
import app.billpay.webview.ServiceTransactionDetailFragment;
import app.transaction.detail.FilmTransactionDetailFragment;
import app.transaction.detail.TransactionHistoryTabsFragment;

import java.util.Collections;
import java.util.List;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Source of listView and of the activity whose fragment manager runs the transaction; its
     * getActivity() must be non-null when a tap arrives.
     */
    public final TransactionHistoryFragment historyFragment;

    public HistoryItemClickListener(TransactionHistoryFragment bankAdapter) {
        historyFragment = bankAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment fragment = null;

        Bundle bundle = new Bundle();
        // The cast relies on HistoryAdapter.getItem returning a TransactionRecord; when null comes
        // back the tap does nothing.
        final TransactionRecord record =
                (TransactionRecord) historyFragment.listView.getItemAtPosition(position);
        if (record != null) {
            // Every detail screen reads a TransactionHistory under the "transactionDetail" key, so
            // the record is converted as the tabbed history converts stored records. One it cannot
            // convert is passed as null, and the screen keeps its layout defaults.
            List<TransactionHistory> histories = TransactionHistoryTabsFragment.buildTransactionList(null, null, Collections.singletonList(record));
            bundle.putSerializable("transactionDetail", histories.isEmpty() ? null : histories.get(0));

            String transactionDetail = record.purchaseDetail;
            String serviceId = "";
            String delims = "[#]";
            // The -1 limit keeps trailing empty fields, so "17##" gives three fields and opens a
            // screen; the default limit would drop them, leaving one field and no screen.
            String[] results = transactionDetail.split(delims, -1);
            // Fewer than three fields, or a service id not in the switch, leaves fragment null, so
            // nothing opens.
            if (results.length >= 3)
            {
                serviceId = results[0];
                // the detail screen depends on the service id in the first field
                switch (serviceId)
                {
                    case "1":
                    case "2":
                    case "7":
                    case "8":
                        fragment = new app.transaction.detail.TvServiceHistoryDetailFragment();
                        break;
                    case "3":
                    case "10":
                        fragment = new ElectricHistoryDetailFragment();
                        break;
                    case "4":
                    case "5":
                    case "6":
                        fragment = new OtherTvHistoryDetailFragment();
                        break;
                    case "9":
                        fragment = new FilmTransactionDetailFragment();
                        break;
                    case "13":
                        fragment = new app.transaction.detail.TransactionDetailFragment3();
                        break;
                    case "14":
                        fragment = new ServiceTransactionDetailFragment();
                        break;
                    case "17":
                        fragment = new TransactionDetailFragment2();
                        break;
                    case "21":
                        fragment = new TransactionDetailFragment();
                        break;
                }
            }

            if (fragment != null) {
                // Arguments go on before commit because TransactionDetailFragment reads them in
                // onCreateView.
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = historyFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Being on the back stack lets back return to the history list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment);
                fragmentTransaction.commit();
            }
        }
    }
}
