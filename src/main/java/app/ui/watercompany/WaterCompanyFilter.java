/*
 * Narrows WaterCompanyAdapter's full list by a text query, with no region test. publishResults
 * runs on the main thread, swaps the result in and redraws.
 */
package app.ui.watercompany;

import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterCompanyFilter extends Filter {

    public final WaterCompanyAdapter adapter;

    public WaterCompanyFilter(WaterCompanyAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A non-empty query builds a new list of the companies whose processed name or code
        // contains the processed query as a substring.
        if (constraint != null && constraint.length() != 0) {
            List<WaterCompany> filteredCompanies = new ArrayList<>();
            for (WaterCompany item : adapter.companies) {
                if (AppUtils.removeVietnameseDiacritics(item.getCompanyName()).toLowerCase()
                        .contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())
                        || AppUtils.removeVietnameseDiacritics(item.getCompanyCode()).toLowerCase()
                        .contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {
                    filteredCompanies.add(item);
                }
            }
            filterResults.values = filteredCompanies;
            filterResults.count = filteredCompanies.size();
        } else {
            // A null or empty query returns the adapter's full list object itself, so
            // filteredCompanies and companies become the same list again.
            filterResults.values = adapter.companies;
            filterResults.count = adapter.companies.size();
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredCompanies = (List<WaterCompany>) results.values;
        adapter.notifyDataSetChanged();
    }
}
