/*
 * Keeps only the companies in adapter.companies that belong to the adapter's region and, when a
 * query is given, whose name or code contains it. It then swaps the result into the adapter.
 * Android's Filter runs performFiltering off the main thread and publishResults on it, so only
 * publishResults touches the shown list and notifies the view.
 */
package app.ui.watercompany;

import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FilteredWaterCompanyFilter extends Filter {
    public final FilteredWaterCompanyAdapter adapter;

    public FilteredWaterCompanyFilter(FilteredWaterCompanyAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null or empty query skips to the branch below, which keeps every company of the
        // region, the same list the adapter's constructor builds.
        if (constraint != null && constraint.length() != 0) {
            List<WaterCompany> filteredCompanies = new ArrayList<>();
            for (WaterCompany item : adapter.companies) {
                // The region is checked first, so with region 1 a company in region 2 is left out
                // even if its name matches.
                if ((item.getRegion() == adapter.region)) {
                    // The name, the code and the query all pass through
                    // AppUtils.removeVietnameseDiacritics and are then lowercased. A substring
                    // match lets a partial query find a company.
                    if (AppUtils.removeVietnameseDiacritics(item.getCompanyName()).toLowerCase()
                            .contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())
                            || AppUtils.removeVietnameseDiacritics(item.getCompanyCode()).toLowerCase()
                            .contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {
                        filteredCompanies.add(item);
                    }
                }
            }
            filterResults.values = filteredCompanies;
            filterResults.count = filteredCompanies.size();
        } else {
            List<WaterCompany> filteredCompanies = new ArrayList<>();
            for (WaterCompany item : adapter.companies) {
                if ((item.getRegion() == adapter.region))
                    filteredCompanies.add(item);
            }

            filterResults.values = filteredCompanies;
            filterResults.count = filteredCompanies.size();
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Each run builds a new list, so the full companies list is never changed.
        adapter.filteredCompanies = (List<WaterCompany>) results.values;
        adapter.notifyDataSetChanged();
    }
}
