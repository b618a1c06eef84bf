/*
 * Narrows ProvinceAdapter's full list to provinces whose value contains the query, after both pass
 * through AppUtils.removeVietnameseDiacritics and lower-casing. Android's Filter runs
 * performFiltering on a worker thread and publishResults on the UI thread, so the shown list is
 * swapped and the adapter refreshed only in publishResults.
 */
package app.galmevik.inquire;

import android.widget.Filter;

import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikProvince;

import java.util.ArrayList;
import java.util.List;

public class ProvinceFilter extends Filter {
    public final ProvinceAdapter adapter;

    public ProvinceFilter(ProvinceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence filterString) {
        FilterResults results = new FilterResults();
        final List<GalmevikProvince> mProductList;
        // A null or empty query yields a fresh copy of every province rather than the original
        // list object.
        if (filterString == null || filterString.length() == 0) {
            mProductList = new ArrayList<>();
            for (GalmevikProvince item : adapter.provinces) {
                mProductList.add(item);
            }
        } else {
            mProductList = new ArrayList<>();
            for (GalmevikProvince item : this.adapter.provinces) {
                String normalizedString = AppUtils.removeVietnameseDiacritics(item.value).toLowerCase();
                String filterValue = AppUtils.removeVietnameseDiacritics(filterString.toString()).toLowerCase();
                // This is a plain substring test on the normalized strings, so the query may match
                // anywhere in the value, not only at its start.
                if (normalizedString.contains(filterValue)) {
                    mProductList.add(item);
                }
            }
        }
        results.values = mProductList;
        results.count = mProductList.size();
        return results;
    }

    @Override
    public void publishResults(CharSequence filterString, FilterResults filterResults) {
        adapter.filteredProvinces = (List<GalmevikProvince>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
