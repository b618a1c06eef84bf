/*
 * Filter for BankSearchAdapter that matches the query against each bank's code, name and ASCII
 * name after removing Vietnamese diacritics and lowercasing both sides. Under Android's Filter,
 * performFiltering runs off the UI thread and publishResults then installs the matches as the
 * adapter's shown list and rebinds it.
 */
package app.transfer.ibft;

import android.text.TextUtils;
import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BankSearchFilter extends Filter {
    public final BankSearchAdapter adapter;

    public BankSearchFilter(BankSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query returns the adapter's full list object itself, not a copy.
        if (constraint == null || constraint.length() == 0) {
            results.values = adapter.allBanks;
            results.count = adapter.allBanks.size();
            return results;
        }
        List<Bank> matches = new ArrayList<>();
        // Each query scans allBanks, so a narrower query does not depend on the previous result.
        for (Bank bank : adapter.allBanks) {
            boolean hit = false;
            // Fields are tried in order and later checks are skipped once one matches, so a bank
            // is added at most once; lowercasing lets "vcb" match a code "VCB".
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
