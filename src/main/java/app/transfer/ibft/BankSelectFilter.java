/*
 * Filter for BankSelectAdapter that matches the query against each bank's code, name and ASCII
 * name after removing Vietnamese diacritics and lowercasing both sides. Under Android's Filter,
 * performFiltering runs off the UI thread, then publishResults installs the result as the shown
 * list and rebinds it.
 */
package app.transfer.ibft;

import android.text.TextUtils;
import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BankSelectFilter extends Filter {
    public final BankSelectAdapter adapter;

    public BankSelectFilter(BankSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // An empty query returns the construction-time copy rather than allBanks, so banks added
        // to the shared list later only appear when a query matches them.
        if (constraint == null || constraint.length() == 0) {
            results.values = adapter.fullBankList;
            results.count = adapter.fullBankList.size();
            return results;
        }
        List<Bank> matches = new ArrayList<>();
        // Each query scans allBanks, the list passed as "all", whatever list is shown at the
        // moment.
        for (Bank bank : adapter.allBanks) {
            boolean hit = false;
            // Fields are tried in order and later checks are skipped after a match, so a bank is
            // added at most once; lowercasing lets "vcb" match a code "VCB".
            if (!TextUtils.isEmpty(bank.code) &&
                    AppUtils.removeVietnameseDiacritics(bank.code).toLowerCase()
                            .contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {
                hit = true;
            }
            if (!hit && !TextUtils.isEmpty(bank.name) &&
                    AppUtils.removeVietnameseDiacritics(bank.name).toLowerCase()
                            .contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {
                hit = true;
            }
            if (!hit && !TextUtils.isEmpty(bank.nameAscii) &&
                    AppUtils.removeVietnameseDiacritics(bank.nameAscii).toLowerCase()
                            .contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {
                hit = true;
            }
            if (hit) {
                matches.add(bank);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering only ever stores a List of Bank in values.
        adapter.displayedBanks = (List<Bank>) results.values;
        adapter.notifyDataSetChanged();
    }
}
