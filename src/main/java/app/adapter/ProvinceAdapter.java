/*
 * Shows a searchable list of provinces, each row prefixed with "VNPT ". ProvinceFilter matches the
 * start of the province name without regard to case or diacritics. It swaps the result into
 * filteredProvinces, which getCount, getItem and getView read. The full and filtered lists begin
 * as the same reference passed in.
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

import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter implements Filterable {
    public LayoutInflater inflater;
    public List<Province> allProvinces;
    public List<Province> filteredProvinces;
    public BaseActivity activity;

    public ProvinceAdapter(List<Province> data, BaseActivity context) {
        allProvinces = data;
        activity = context;
        filteredProvinces = data;
    }

    @Override
    public int getCount() {
        return filteredProvinces.size();
    }

    @Override
    public Filter getFilter() {
        return new ProvinceFilter(this);
    }

    @Override
    public Object getItem(int position) {
        return filteredProvinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up once from the activity and then kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_list_search_province, null);

        TextView tvItem = (TextView) convertView.findViewById(R.id.tvProvinceName);
        // The "VNPT " prefix is only displayed. Filtering below matches against the bare province
        // name, so queries should not include the prefix.
        String provinceName = PaymentHelper.newBuilderFrom("VNPT ").append(filteredProvinces.get(position).getProvinceName()).toString();
        tvItem.setText(provinceName);

        return convertView;

    }

    public class ProvinceFilter extends Filter {

        private final ProvinceAdapter owner;

        public ProvinceFilter(ProvinceAdapter adapter) {
            this.owner = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic

            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = owner.allProvinces;
                // An empty or null query publishes allProvinces itself, not a copy, restoring the
                // unfiltered view.
                results.count = owner.allProvinces.size();
            } else {
                // We perform filtering operation
                List<Province> resultData = new ArrayList<>();

                for (Province province : owner.allProvinces) {
                    // Each province name and the query go through the same
                    // AppUtils.removeVietnameseDiacritics and lowercase step. Only names that
                    // start with the query are kept, in their original order.
                    if (AppUtils.removeVietnameseDiacritics(province.getProvinceName()).toLowerCase()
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
            // Replacing the list, then notifying, makes the list redraw its count and rows from
            // the new result.
            owner.filteredProvinces = (List<Province>) results.values;
            owner.notifyDataSetChanged();
        }
    }

}
