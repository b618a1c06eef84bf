/*
 * Shows a searchable list of ApPackage names in an Android AdapterView, using the province row
 * layout. The adapter holds the full list and a displayed list. ApPackageFilter builds a new
 * displayed list from the full one and swaps it in. getCount, getItem and getView all read the
 * displayed list. Both lists start as the one reference given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class ApPackageAdapter extends BaseAdapter implements Filterable {
    public LayoutInflater inflater;
    public List<ApPackage> allPackages;
    /**
     * The list on screen. publishResults replaces it whole; nothing here changes its contents.
     */
    public List<ApPackage> filteredPackages;
    public BaseActivity activity;

    public ApPackageAdapter(List<ApPackage> data, BaseActivity context) {
        allPackages = data;
        activity = context;
        filteredPackages = data;
    }

    @Override
    public int getCount() {
        return filteredPackages.size();
    }

    @Override
    public Filter getFilter() {
        return new ApPackageFilter(this);
    }

    @Override
    public Object getItem(int position) {
        return filteredPackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so after a new filter result one id can
        // refer to a different package.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is taken from the activity on the first row request and kept for later
        // rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already holds this layout, so only a missing one is inflated. The name
        // text is overwritten in both cases.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_list_search_province, null);

        TextView tvItem = (TextView) convertView.findViewById(R.id.tvProvinceName);
        tvItem.setText(filteredPackages.get(position).getName());

        return convertView;

    }

    public class ApPackageFilter extends Filter {

        private final ApPackageAdapter owner;

        public ApPackageFilter(ApPackageAdapter adapter) {
            this.owner = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic

            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = owner.allPackages;
                // This is the same list object, not a copy, so an empty query makes
                // filteredPackages identical to allPackages again.
                results.count = owner.allPackages.size();
            } else {
                // We perform filtering operation
                List<ApPackage> resultData = new ArrayList<>();

                for (ApPackage province : owner.allPackages) {
                    // The name and the query both pass through AppUtils.removeVietnameseDiacritics
                    // and then lowercase. A package is kept only when its name starts with the
                    // query, so text from the middle of a name matches nothing.
                    if (AppUtils.removeVietnameseDiacritics(province.getName()).toLowerCase()
                            .startsWith(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase()))
                        resultData.add(province);
                }

                results.values = resultData;
                results.count = resultData.size();

            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping the list before notifying means the AdapterView re-reads the count and rows
            // from the new results.
            owner.filteredPackages = (List<ApPackage>) results.values;
            owner.notifyDataSetChanged();
        }
    }

}
