/*
 * Feeds a RecyclerView with promotion services, and each row shows a name and an icon. The
 * constructor fetches the list once from AppUtils, and nothing here changes it, so the item count
 * is always that list's size. A row's icon comes from a local drawable when the service has no
 * URL; otherwise Glide loads it from the URL. Each bind stores the row position in the view tag.
 * ServiceItemClickListener reads that tag on click to find the service and report its code.
 */
package app.remind.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

import app.util2.AppUtils;
import com.bumptech.glide.Glide;

public class PromotionServiceAdapter extends RecyclerView.Adapter {

    /**
     * ServiceItemClickListener reads this list to map a clicked position to its service code.
     */
    public List<PromotionService> services;
    public LayoutInflater inflater;
    /**
     * May be null, and then ServiceItemClickListener ignores clicks. When it is set, that listener
     * casts it to ServiceSelectedCallbackImpl, so it must be one.
     */
    public ServiceSelectionListener listener;
    public Context context;


    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        PromotionService service = services.get(position);
        serviceViewHolder.name.setText(service.getName());
        // TextUtils.isEmpty is true for both null and an empty URL, so either case uses the
        // service's local drawable resource id.
        if(TextUtils.isEmpty(service.getUrl())) {
            serviceViewHolder.icon.setImageResource(service.getDrawable());
        }
        else {
            Glide.with(context).load(service.getUrl()).into(serviceViewHolder.icon);
        }

        // The tag is set on every bind, so a recycled view always points at the row it now shows.
        serviceViewHolder.itemView.setTag(position);
        // Each bind creates a new listener. It reads the position from the tag rather than keeping
        // its own copy.
        serviceViewHolder.itemView.setOnClickListener(new ServiceItemClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_uiv3_remind_service_item_view, parent, false);
        return new ServiceViewHolder(view);
    }

    public PromotionServiceAdapter(Context context, ServiceSelectionListener listener) {
        this.listener = listener;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        services = AppUtils.getPromotionServices2();
    }

    /**
     * Has no methods. The dialog and callback are reached by casting to
     * ServiceSelectedCallbackImpl.
     */
    public interface ServiceSelectionListener {
    }

    public class ServiceViewHolder  extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
