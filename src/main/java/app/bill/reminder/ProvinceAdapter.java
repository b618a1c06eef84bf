/*
 * Shows a searchable list of provinces in a RecyclerView and reports the tapped one to a callback.
 * The adapter keeps the full list in provinces and the displayed one in filteredProvinces.
 * ProvinceFilter replaces filteredProvinces and refreshes the view, while binding, item count and
 * ProvinceClickListener all read filteredProvinces. That way a row's tagged position indexes the
 * list currently on screen.
 */
package app.bill.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter implements Filterable {
    public LayoutInflater inflater;
    /**
     * List actually displayed; it starts as the same list object as provinces and is swapped out
     * by ProvinceFilter.publishResults.
     */
    public List<Province> filteredProvinces;
    public OnProvinceSelectedListener listener;
    /**
     * Full, unfiltered source list that each filter pass searches and that an empty query
     * restores.
     */
    public List<Province> provinces;

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(Province province);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bill_payment_province_uiv3, parent, false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceViewHolder provinceHolder = (ProvinceViewHolder) holder;
        String provinceName = filteredProvinces.get(position).getProvinceName();
        // Names already containing "VNPT" are shown as they are; any other name is passed with
        // "VNPT " ahead of it to PaymentHelper.concatTwo.
        if (!provinceName.contains("VNPT")) {
            provinceName = PaymentHelper.concatTwo("VNPT ", provinceName);
        }
        provinceHolder.nameView.setText(provinceName);
        // The adapter position is stored as the tag so that ProvinceClickListener can look the
        // province up in filteredProvinces.
        provinceHolder.itemView.setTag(position);
        provinceHolder.itemView.setOnClickListener(new ProvinceClickListener(this));
    }

    @Override
    public int getItemCount() {
        return filteredProvinces.size();
    }

    public ProvinceAdapter(List<Province> provinces, Context context, OnProvinceSelectedListener listener) {
        this.provinces = provinces;
        // Both fields point to the same list until a filter result arrives, since this is a plain
        // reference assignment.
        filteredProvinces = provinces;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Filter getFilter() {
        // A new ProvinceFilter is created on every call; it works directly on this adapter's
        // fields.
        return new ProvinceFilter(this);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when filtering shrinks the list.
        return (long) position;
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ImageView avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }
}
