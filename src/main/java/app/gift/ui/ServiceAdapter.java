/*
 * Shows a list of ServiceConfig entries in a RecyclerView, one name-and-icon row each. The icon
 * comes from one of three sources, checked in order: a remote image URL rewritten to its @3x
 * variant, a drawable resource id, or a fixed wallet drawable. Glide loads the first two and shows
 * the wallet drawable while they load. Each bound row stores its position as the view tag and gets
 * a GiftItemClickListener built from this adapter, so click handling reads the adapter's public
 * fields.
 */
package app.gift.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    public Context context;
    public ServiceClickListener listener;
    public List<ServiceConfig> services;
    public LayoutInflater inflater;

    public interface ServiceClickListener {
        void onServiceClick(ServiceConfig serviceConfig);
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;

        public ServiceViewHolder(View view) {
            super(view);

            this.icon = view.findViewById(R.id.imgIcon);
            this.name = view.findViewById(R.id.tvName);
        }
    }

    public ServiceAdapter(Context context, List<ServiceConfig> services, ServiceClickListener itemClickListener) {
        this.context = context;
        this.services = services;
        // The inflater is fetched once here and reused for every row created in
        // onCreateViewHolder.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return this.services.size();
    }


    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still gives the row correct layout params.
        View view = inflater.inflate(R.layout.layout_uiv3_home_item_view, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, int position) {

        ServiceConfig item = this.services.get(position);
        holder.name.setText(item.getServiceName());

        BaseRequestOptions builder;
        // An empty or null URL falls back to the drawable id, and an id of 0 means no drawable, so
        // the wallet image is set directly without Glide.
        if(TextUtils.isEmpty(item.getImgUrl())){
            if(item.getDrawable() == 0){
                holder.icon.setImageResource(R.drawable.fenbeno_wallet);
            }
            else {
                builder = Glide.with(this.context).load(item.getDrawable());
                ((RequestBuilder) builder.placeholder(R.drawable.fenbeno_wallet)).into(holder.icon);
            }
        }
        else {
            // Request the @3x variant of the image: "name.ext" becomes "name@3x.ext"
            StringBuilder url = new StringBuilder();
            try {
                String[] split;
                if(item.getImgUrl().contains(".") && !item.getImgUrl().contains("@3x")){
                    int index = item.getImgUrl().lastIndexOf(".");
                    split = new String[] {item.getImgUrl().substring(0, index), item.getImgUrl().substring(index+1)};
                    url.append(split[0]).append("@").append("3").append("x.").append(split[1]);
                }
                else {
                    url.append(item.getImgUrl());
                }
            } catch (Exception ex){
                // If building the @3x URL throws, the partial builder is discarded and the
                // original URL is loaded instead.
                url = new StringBuilder();
                url.append(item.getImgUrl());
            }
            builder = Glide.with(this.context).load(url.toString());
            ((RequestBuilder) builder
                    .placeholder(R.drawable.fenbeno_wallet))
                    .into(holder.icon);
        }

        // Tag and listener are reset on every bind because recycled views move between positions,
        // and a stale tag would point at the wrong item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new GiftItemClickListener(this));
    }
}
