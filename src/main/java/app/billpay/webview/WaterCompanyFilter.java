/*
 * Narrows a WaterCompanyAdapter's list to a text query. performFiltering builds the matches from
 * the adapter's full list, and publishResults swaps them into the adapter's filtered list and
 * refreshes it.
 */
package app.billpay.webview;

import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters water companies by name or code.
 */
public class WaterCompanyFilter extends Filter {

    public final WaterCompanyAdapter adapter;

    public WaterCompanyFilter(WaterCompanyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(final CharSequence constraint) {
        FilterResults results = new FilterResults();
        // check if the filter pattern is null or zero length
        if (constraint == null || constraint.length() == 0) {
            // A null or empty query returns the full list itself, restoring every company.
            results.values = adapter.companies;
            results.count = adapter.companies.size();
        } else {

            List<WaterCompany> mResultList = new ArrayList<>();

            for (final WaterCompany data : adapter.companies) {
                // A company matches when the query, after the same
                // AppUtils.removeVietnameseDiacritics conversion and lowercasing, is a substring
                // of either its converted name or its converted code.
                if (AppUtils.removeVietnameseDiacritics(data.getCompanyName()).toLowerCase().contains(
                        AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase()) ||
                AppUtils.removeVietnameseDiacritics(data.getCompanyCode()).toLowerCase().contains(
                        AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {

                    mResultList.add(data);
                }
            }

            // set the Filtered result to return
            results.values = mResultList;
            results.count = mResultList.size();
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Android's Filter calls this on the UI thread after performFiltering has run on a worker
        // thread, so the list is replaced and notifyDataSetChanged fires on the UI thread.
        adapter.filteredCompanies = (List<WaterCompany>) results.values;
        adapter.notifyDataSetChanged();
    }
}
