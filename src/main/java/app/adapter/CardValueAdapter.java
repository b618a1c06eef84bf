/*
 * Shows a searchable list of card face values. Each row shows the top-up icon and the value
 * formatted as money, in the province row layout. CardValueFilter builds a filtered list from
 * allValues and swaps it into filteredValues. Every adapter method reads filteredValues
 * afterwards. Both lists start as the same reference passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardValueAdapter extends BaseAdapter implements Filterable {

    public LayoutInflater inflater;
    public List<CardValue> allValues;
    public List<CardValue> filteredValues;
    public BaseActivity activity;
    /**
     * Groups digits in threes with the default locale's separator. A value of 50000 becomes 50
     * thousand written with one group separator.
     */
    public DecimalFormat format = new DecimalFormat("###,###");

    public CardValueAdapter(List<CardValue> data, BaseActivity context) {
        allValues = data;
        activity = context;
        filteredValues = data;
    }

    @Override
    public int getCount() {
        return filteredValues.size();
    }

    @Override
    public Filter getFilter() {
        return new CardValueFilter(this);
    }

    @Override
    public Object getItem(int position) {
        return filteredValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids follow the current filtered order rather than the card
        // values.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is created once from the activity on the first call and reused for later
        // rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_list_search_province, null);

        TextView tvProvinceName = (TextView) convertView.findViewById(R.id.tvProvinceName);
        ImageView ivProvinceLogo = (ImageView) convertView.findViewById(R.id.ivProvinceLogo);

        // Every row gets the same top-up icon, so only the text differs between rows.
        ivProvinceLogo.setBackground(activity.getDrawable(R.drawable.icon_topup));

        CardValue provider = filteredValues.get(position);

        // The value is formatted through PaymentHelper using the shared format, with "Đ" passed as
        // the suffix.
        tvProvinceName.setText(PaymentHelper.formatNumberToString(format, provider.getValue(), new StringBuilder(), "Đ"));

        return convertView;
    }

    public class CardValueFilter extends Filter {

        private final CardValueAdapter owner;

        public CardValueFilter(CardValueAdapter adapter) {
            this.owner = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic

            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = owner.allValues;
                // With an empty or null query the original list object is published, not a copy.
                results.count = owner.allValues.size();
            } else {
                // We perform filtering operation
                List<CardValue> resultData = new ArrayList<>();

                for (CardValue value : owner.allValues) {
                    // Matching runs on the value's decimal string rather than a name. Once both
                    // sides pass the same normalisation and lowercase, query "10" keeps 10000 and
                    // 100000 but not 20000.
                    if (AppUtils.removeVietnameseDiacritics(value.getValue() + "").toLowerCase()
                            .startsWith(AppUtils.removeVietnameseDiacritics(constraint.toString()).toLowerCase()))
                        resultData.add(value);
                }

                results.values = resultData;
                results.count = resultData.size();

            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The results list replaces the displayed list, and the notify call makes the view
            // redraw from it.
            owner.filteredValues = (List<CardValue>) results.values;
            owner.notifyDataSetChanged();
        }
    }
}
