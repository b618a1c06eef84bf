/*
 * Lists every water company and lets the user narrow them with WaterCompanyFilter. companies is
 * the full list and filteredCompanies the shown one. They start as the same list object, and each
 * filter run replaces filteredCompanies. Each row is tagged with its position.
 * WaterCompanyClickListener handles a tap: it puts the company at that position into a result
 * Intent under "waterCompany" and finishes the context, so the context must be an Activity.
 */
package app.ui.watercompany;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class WaterCompanyAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Has no methods. The listener field acts only as a switch, and taps do nothing while it is
     * null.
     */
    public interface OnWaterCompanySelectedListener {
    }

    public Context context;
    public List<WaterCompany> companies;
    public List<WaterCompany> filteredCompanies;
    public LayoutInflater inflater;
    public OnWaterCompanySelectedListener listener;

    public WaterCompanyAdapter(List<WaterCompany> companies, Context context, OnWaterCompanySelectedListener listener) {
        this.companies = companies;
        this.context = context;
        // A shared reference, not a copy, and no region test applies to this adapter.
        this.filteredCompanies = companies;
        this.listener = listener;
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public int getItemCount() {
        return filteredCompanies.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when filtering reorders the shown list.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_water_company_uiv3, parent, false);
        WaterCompanyViewHolder holder = new WaterCompanyViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WaterCompanyViewHolder holder = (WaterCompanyViewHolder) viewHolder;
        WaterCompany company = filteredCompanies.get(position);
        holder.nameView.setText(company.getCompanyName());
        Glide.with(context).load(company.getCompanyLogo())
                .placeholder(R.drawable.fenbeno_wallet)
                .centerCrop()
                .fitCenter().into(holder.logoView);
        // WaterCompanyClickListener reads this tag. It is rebound after every filter run, so it
        // always indexes filteredCompanies.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new WaterCompanyClickListener(this));
    }

    public class WaterCompanyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView logoView;

        public WaterCompanyViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    @Override
    public Filter getFilter() {
        return new WaterCompanyFilter(this);
    }
}
