/*
 * Backs a list of water companies, showing each company's name in one row layout. It keeps the
 * full list in companies and the displayed subset in filteredCompanies; WaterCompanyFilter reads
 * the first and replaces the second, and count, items and row views all come from the filtered
 * list.
 */
package app.billpay.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class WaterCompanyAdapter extends BaseAdapter implements Filterable {
    public List<WaterCompany> companies;
    public List<WaterCompany> filteredCompanies;

    public LayoutInflater inflater;

    public WaterCompanyAdapter(List<WaterCompany> companies, BaseActivity activity) {
        this.companies = companies;
        // Both fields start as the same list object, so every company shows until a filter result
        // arrives.
        this.filteredCompanies = companies;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return filteredCompanies.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredCompanies.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position in the filtered list, so it changes whenever the filter changes.
        return i;
    }

    public BaseActivity activity;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched once from the activity and reused, and recycled row views skip
        // inflation.
        if (inflater == null) inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (view == null) view = inflater.inflate(R.layout.item_water_company_layout, null);

        TextView waterCompanyNameView = view.findViewById(R.id.waterCompanyName);
        waterCompanyNameView.setText(filteredCompanies.get(i).getCompanyName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new WaterCompanyFilter(this);
    }
}
