/*
 * Shows GalmevikProvince entries in a RecyclerView as a name plus a school-count line, with
 * filtering and click selection. provinces holds the full list and filteredProvinces holds the
 * list on screen. ProvinceFilter rebuilds the shown list from the full one. Each bound row carries
 * its position as a tag, so ProvinceClickListener can hand the matching province to listener.
 */
package app.galmevik.inquire;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> implements Filterable {

    public LayoutInflater inflater;
    public List<GalmevikProvince> filteredProvinces;
    public List<GalmevikProvince> provinces;
    public ProvinceAdapter.OnProvinceClickListener listener;

    @Override
    public Filter getFilter() {
        return new ProvinceFilter(this);
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView countText;
        public UIV3TextView nameText;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            countText = itemView.findViewById(R.id.tvCount);
        }
    }

    public ProvinceAdapter(Context context, List<GalmevikProvince> data, OnProvinceClickListener listener) {
        this.provinces = data;
        // Both fields start as the same list object; a filter pass later assigns a new list here
        // and leaves provinces as it was.
        this.filteredProvinces = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredProvinces.size();
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, int position) {
        GalmevikProvince remindItem = filteredProvinces.get(position);
        // description is read either as a total or as "total-new". For example, "12-3" gives "12
        // trường (3 mới)", "12-0" gives "12 trường", "7" gives "7 trường", and empty or null gives
        // "0 trường".
        String schoolCount = remindItem.description;

        StringBuilder totalCountString = new StringBuilder();
        if(TextUtils.isEmpty(schoolCount)){
            totalCountString.append("0 trường");
        }else {
            if(schoolCount.contains("-")){
                String[] countData = schoolCount.split("-");
                totalCountString.append(Integer.valueOf(countData[0])+" trường");

                if(Integer.valueOf(countData[1]) > 0){
                    totalCountString.append(PaymentHelper.newBuilderFrom(" (").append(Integer.valueOf(countData[1])).append(" mới)").toString());
                }
            }else
                totalCountString.append(Integer.valueOf(schoolCount)+" trường");
        }

        holder.countText.setText(totalCountString.toString());

        holder.nameText.setText(remindItem.value);

        // The tag is rewritten on every bind because holders are reused for other positions; the
        // click listener reads it as an index into filteredProvinces.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ProvinceClickListener(this));
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_galmevik_province_item, parent, false);
        return new ProvinceViewHolder(view);
    }

    public interface OnProvinceClickListener {
        void onProvinceSelected(GalmevikProvince school);
    }
}
