/*
 * Narrows SchoolAdapter's full list to schools whose name contains the query, comparing both after
 * AppUtils.removeVietnameseDiacritics and lower-casing. Under Android's Filter, performFiltering
 * runs off the UI thread and only builds a new list. publishResults, on the UI thread, assigns
 * that list to filteredSchools and refreshes the adapter.
 */
package app.galmevik.inquire;

import android.widget.Filter;

import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikSchool;

import java.util.ArrayList;
import java.util.List;

public class SchoolFilter extends Filter {
    public final SchoolAdapter adapter;

    public SchoolFilter(SchoolAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence filterString) {
        FilterResults results = new FilterResults();
        final List<GalmevikSchool> mProductList;
        // A null or empty query copies every school into a new list, so after a filter pass
        // filteredSchools is always a separate object from schools.
        if (filterString == null || filterString.length() == 0) {
            mProductList = new ArrayList<>();
            for (GalmevikSchool item : adapter.schools) {
                mProductList.add(item);
            }
        } else {
            mProductList = new ArrayList<>();
            for (GalmevikSchool item : this.adapter.schools) {
                String normalizedString = AppUtils.removeVietnameseDiacritics(item.name).toLowerCase();
                String filterValue = AppUtils.removeVietnameseDiacritics(filterString.toString()).toLowerCase();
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
        this.adapter.filteredSchools = (List<GalmevikSchool>) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
