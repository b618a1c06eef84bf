/*
 * Displays home items, each as a name and an image loaded with Glide, and passes a tapped item to
 * an OnHomeItemClickListener. Each bind tags the row with its position and attaches a fresh
 * HomeItemClickListener, which uses that tag to fetch the item from items. The list is held by
 * reference, so callers that change it need to notify the adapter.
 */
package app.promotion.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class HomeItemAdapter extends RecyclerView.Adapter {
    /**
     * Context used both to get the layout inflater and to start Glide requests.
     */
    public Context context;
    public LayoutInflater inflater;
    public OnHomeItemClickListener listener;
    public List<HomeItem> items;

    public interface OnHomeItemClickListener {
        void onHomeItemClick(HomeItem homeItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeItemViewHolder homeItemViewHolder = (HomeItemViewHolder) holder;
        HomeItem item = this.items.get(position);
        // The icon request below shows the fenbeno_wallet drawable until the image at
        // item.getImgUrl() has loaded.
        homeItemViewHolder.nameView.setText(item.getName());
        ((RequestBuilder) Glide.with(this.context).load(item.getImgUrl()).placeholder(R.drawable.fenbeno_wallet)).into(homeItemViewHolder.iconView);
        // Tag and listener are set again on every bind, because RecyclerView reuses row views for
        // other positions.
        homeItemViewHolder.itemView.setTag(position);
        HomeItemClickListener homeItemClickListener = new HomeItemClickListener(this);
        homeItemViewHolder.itemView.setOnClickListener(homeItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeItemViewHolder(this.inflater.inflate(R.layout.layout_uiv3_home_item_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public HomeItemAdapter(Context context, List<HomeItem> items, OnHomeItemClickListener listener) {
        this.context = context;
        this.items = items;
        // The inflater is fetched once from the system service and reused by every
        // onCreateViewHolder call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public class HomeItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public HomeItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.imgIcon);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
