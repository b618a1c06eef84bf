/*
 * Filters ProvinceAdapter's full province list by a typed query. performFiltering builds the
 * matching list, then publishResults installs it as the adapter's displayed list and refreshes the
 * rows.
 */
package app.bill.reminder;

import android.widget.Filter;

import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceFilter extends Filter {
    public final ProvinceAdapter adapter;

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query restores the full list object itself, with its size as the count.
        if (constraint == null || constraint.length() == 0) {
            results.values = adapter.provinces;
            results.count = adapter.provinces.size();
        } else {
            List<Province> filteredList = new ArrayList<>();
            for (Province item : adapter.provinces) {
                // Both the name and the query go through AppUtils.removeVietnameseDiacritics and
                // lower-casing, so matching is a case-insensitive substring test; for example,
                // query "ha" keeps "Ha Noi".
                String name = AppUtils.removeVietnameseDiacritics(item.getProvinceName()).toLowerCase();
                if (name.contains(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase())) {
                    filteredList.add(item);
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The unchecked cast holds because both branches of performFiltering store a
        // List<Province> in values.
        adapter.filteredProvinces = (List<Province>) results.values;
        adapter.notifyDataSetChanged();
    }

    public ProvinceFilter(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }
}
