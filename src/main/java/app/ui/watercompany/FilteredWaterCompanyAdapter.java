/*
 * Lists the water companies of one region and lets the user narrow them by text. companies holds
 * the full list and filteredCompanies the shown subset. The constructor fills the subset with
 * companies whose region equals region, which it sets to 1, and FilteredWaterCompanyFilter later
 * replaces the subset using the same region test plus the query. Each row is tagged with its
 * position, and WaterRegionClickListener uses that tag to find the tapped company in
 * filteredCompanies and pass it to the OnWaterCompanyPickedListener.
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

import java.util.ArrayList;
import java.util.List;

public class FilteredWaterCompanyAdapter extends RecyclerView.Adapter implements Filterable {
    public interface OnWaterCompanyPickedListener {
        void onCompanyPicked(WaterCompany company);
    }

    public Context context;
    public List<WaterCompany> companies;
    public List<WaterCompany> filteredCompanies;
    public LayoutInflater inflater;
    /**
     * Read by the filter on each run. Changing it does not alter the list already built, only the
     * results of the next filter run.
     */
    public int region;
    public FilteredWaterCompanyAdapter.OnWaterCompanyPickedListener listener;

    public FilteredWaterCompanyAdapter(List<WaterCompany> companies, Context context, FilteredWaterCompanyAdapter.OnWaterCompanyPickedListener listener) {
        this.companies = companies;
        this.context = context;
        this.region = 1;
        this.listener = listener;
        // In a new object the field is still null here, so the inflater is always fetched from the
        // context.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        //init filtered companies
        filteredCompanies = new ArrayList<>();
        // companies must be non-null. For example, regions [1, 2, 1] give a starting list of the
        // first and third companies.
        for (WaterCompany wC : companies) {
            if (wC.getRegion() == region) filteredCompanies.add(wC);
        }
    }

    @Override
    public int getItemCount() {
        return filteredCompanies.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable for a company once the list is filtered.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_water_company_uiv3, parent, false);
        FilteredWaterCompanyAdapter.FilteredWaterCompanyViewHolder holder = new FilteredWaterCompanyAdapter.FilteredWaterCompanyViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilteredWaterCompanyAdapter.FilteredWaterCompanyViewHolder holder = (FilteredWaterCompanyAdapter.FilteredWaterCompanyViewHolder) viewHolder;
        WaterCompany company = filteredCompanies.get(position);
        holder.nameView.setText(company.getCompanyName());
        Glide.with(context).load(company.getCompanyLogo())
                .placeholder(R.drawable.fenbeno_wallet)
                .centerCrop()
                .fitCenter().into(holder.logoView);
        // Tag read by WaterRegionClickListener. It is set on each bind, so after a filter run it
        // indexes the new list.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new WaterRegionClickListener(this));
    }

    public class FilteredWaterCompanyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView logoView;

        public FilteredWaterCompanyViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    @Override
    public Filter getFilter() {
        return new FilteredWaterCompanyFilter(this);
    }
}
