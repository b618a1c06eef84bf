/*
 * Lists location entries in a RecyclerView, marks the one whose code matches a preselected entry
 * with a check icon, and narrows the list by search text. The constructor copies the full list
 * into filteredProvinces and finds the selected index. ProvinceFilter always filters from
 * provinces, and publishResults then replaces filteredProvinces and finds the selected index again
 * within the new list. Every bound row stores its position as its view tag, and
 * ProvinceItemClickListener uses that tag to read from filteredProvinces, so a tag is only valid
 * for the list currently shown.
 */
package app.ekyc.mm.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Full source list, never modified here; because filtering always starts from it, clearing the
     * search brings every entry back.
     */
    public List<EkycMapProvinceData> provinces;
    /**
     * The list actually shown. It is a separate ArrayList, so the clear and addAll calls in
     * publishResults leave provinces untouched.
     */
    public List<EkycMapProvinceData> filteredProvinces;
    public EkycMapProvinceData selected;
    public ProvinceAdapterListener listener;
    /**
     * Index within filteredProvinces, not within provinces; -1 means no row shows the check icon.
     */
    public int selectedPosition = -1;

    public ProvinceAdapter(Context context,
                           List<EkycMapProvinceData> provinces,
                           EkycMapProvinceData selectedProvince,
                           ProvinceAdapterListener listener) {
        this.provinces = provinces;
        this.filteredProvinces = new ArrayList<>();
        this.listener = listener;
        this.selected = selectedProvince;
        // A null list leaves the adapter empty, with selectedPosition at -1.
        if (provinces != null) {
            this.filteredProvinces.addAll(provinces);
            if (this.selected != null) {
                for (int i = 0; i < provinces.size(); i++) {
                    EkycMapProvinceData provinceData = provinces.get(i);
                    // Codes compare case-insensitively and only the first match counts; for
                    // example, a selected code "ab" against entries "AB" at index 0 and "ab" at
                    // index 2 gives selectedPosition 0.
                    if (provinceData.getCode().equalsIgnoreCase(selected.getCode())) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (filteredProvinces != null)
            return filteredProvinces.size();
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = PaymentHelper.inflateView(parent, R.layout.view_select_province_item, parent, false);
        return new ProvinceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProvinceViewHolder viewHolder = (ProvinceViewHolder) holder;
        final EkycMapProvinceData provinceData = filteredProvinces.get(position);

        viewHolder.name.setText(provinceData.getName());
        // Both visibility states are set on every bind because row views are recycled, and a
        // reused view would otherwise keep another row's icon.
        if (selectedPosition == position) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        // The click listener reads this tag as the index into filteredProvinces.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new ProvinceItemClickListener(this));
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new ProvinceFilter(this);
    }

    /**
     * Has no methods, but ProvinceItemClickListener casts the listener to
     * ProvincePickerDialog.PickerListener, so any other implementation throws ClassCastException
     * when a row is clicked.
     */
    public interface ProvinceAdapterListener {

    }

    public static class ProvinceFilter extends Filter {

        public final ProvinceAdapter adapter;

        public ProvinceFilter(ProvinceAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            String charString = constraint.toString();
            final List<EkycMapProvinceData> source = adapter.provinces != null
                    ? adapter.provinces : new ArrayList<EkycMapProvinceData>();
            // Empty text returns the source list itself, not a copy.
            if (charString.isEmpty()) {
                results.values = source;
                results.count = source.size();
            } else {
                final ArrayList<EkycMapProvinceData> filterList = new ArrayList<>();
                for (EkycMapProvinceData provinceData : source) {
                    // An entry matches if its name contains the text ignoring case, or if it does
                    // so after both sides pass through AppUtils.removeVietnameseDiacritics.
                    if (provinceData.getName().toLowerCase().contains(charString.toLowerCase())
                            || AppUtils.removeVietnameseDiacritics(provinceData.getName()).toLowerCase().contains(AppUtils.removeVietnameseDiacritics(charString).toLowerCase())) {
                        filterList.add(provinceData);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread. Positions shift with the filter, so the selected index
            // is searched again; for example, an entry at 5 in the full list may move to 0, or be
            // missing, which leaves -1.
            adapter.filteredProvinces.clear();
            adapter.filteredProvinces.addAll(((ArrayList<EkycMapProvinceData>) results.values));
            // With no selected entry, selectedPosition keeps its starting value of -1.
            if (adapter.selected != null) {
                adapter.selectedPosition = -1;
                for (int i = 0; i < adapter.filteredProvinces.size(); i++) {
                    EkycMapProvinceData provinceData = adapter.filteredProvinces.get(i);
                    if (provinceData.getCode().equalsIgnoreCase(adapter.selected.getCode())) {
                        adapter.selectedPosition = i;
                        break;
                    }
                }
            }
            // A full refresh is used because the row contents and the checked row can both change.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Holds the name text and the check icon, looked up once for each inflated row view.
     */
    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView name;
        public ImageView checkIcon;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            checkIcon = itemView.findViewById(R.id.ivCheck);
        }
    }


}
