/*
 * Lists autopay receivers. Each row shows the customer name and code, plus a service name and icon
 * copied from a matching home-screen item. The receiver's service name picks the service code to
 * look up in homeItems: 112, 102 and 220 map to fixed codes, 1 maps to BILLPAYMENT_V2, and any
 * other value maps to POSTPAID_PHONE. The first home item with that code supplies the label and
 * the image URL that Glide loads into the icon view.
 */
package app.bill.reminder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutopayAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<ReceiverData> receivers;

    /**
     * Searched in order on every bind; it must be non-null whenever a non-null receiver is bound,
     * because it is iterated without a check.
     */
    public List<HomeItem> homeItems;
    private Map<String, Object> currentElectricInquireRequest = Collections.synchronizedMap(new HashMap<>());
    private Map<String, Object> currentPostPaidInquireRequest = Collections.synchronizedMap(new HashMap<>());
    private Set<String> requestDones = Collections.synchronizedSet(new HashSet<>());
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");

    /**
     * The raw List parameters are assigned straight to the typed fields, so callers must pass
     * lists of ReceiverData and HomeItem.
     */
    public AutopayAdapter(Context context, List receivers, List homeItems) {
        // The inflater is taken from the context's system service once and reused by
        // onCreateViewHolder.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.receivers = receivers;
        this.homeItems = homeItems;
        this.context = context;
    }

    /**
     * Caches the three views that the bind step writes to.
     */
    public class AutopayViewHolder extends RecyclerView.ViewHolder {

        public UIV3TextView nameView;
        public UIV3TextView customerIdView;
        public ImageView iconView;

        public AutopayViewHolder(@NonNull View itemView) {
            super(itemView);
            SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipeRevealLayout);
            nameView = (UIV3TextView) itemView.findViewById(R.id.tvName);
            customerIdView = (UIV3TextView) itemView.findViewById(R.id.tvCustomerId);
            UIV3TextView lastPayDateView = (UIV3TextView) itemView.findViewById(R.id.tvLastPayDate);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /*
        Gán ảnh mà dịch vụ xác định được duy nhất
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AutopayViewHolder viewHolder = (AutopayViewHolder) holder;
        final ReceiverData receiverData = receivers.get(position);

        // A null receiver leaves the row untouched, so a recycled holder keeps its previous text
        // and icon.
        if (receiverData != null) {
            try {
                // Shows name/code when the trimmed name is non-empty, otherwise only the code; a
                // name of " ABC " with code PE01 gives ABC/PE01, while a name of only spaces gives
                // PE01.
                if (!TextUtils.isEmpty(receiverData.getCustomerName())) {
                    String customNameFormated = receiverData.getCustomerName().trim();
                    if (!TextUtils.isEmpty(customNameFormated)) {
                        viewHolder.customerIdView.setText(customNameFormated + "/" + receiverData.getCustomerCode());
                    } else {
                        viewHolder.customerIdView.setText(receiverData.getCustomerCode());
                    }
                } else {
                    viewHolder.customerIdView.setText(receiverData.getCustomerCode());
                }
            } catch (Exception e) {
                // Any exception while reading or formatting the customer fields clears the text.
                viewHolder.customerIdView.setText("");
            }

            // The service name must be non-null, because this comparison sits outside the try
            // block above.
            if (receiverData.getServiceName().equalsIgnoreCase("112")) {
                // Only the first matching home item is used; if none matches, the name and icon
                // keep whatever the recycled holder showed before.
                for (HomeItem serviceItem : homeItems) {
                    if (serviceItem.getServiceCode().equalsIgnoreCase("VNTT")) {
                        viewHolder.nameView.setText(serviceItem.getName());
                        Glide.with(context)
                                .load(serviceItem.getImgUrl())
                                .placeholder(R.drawable.fenbeno_wallet) //Default Drawable
                                .into(viewHolder.iconView);
                        break;
                    }
                }
            } else if (receiverData.getServiceName().equalsIgnoreCase("102")) {
                for (HomeItem serviceItem : homeItems) {
                    if (serviceItem.getServiceCode().equalsIgnoreCase("DONHANG")) {
                        viewHolder.nameView.setText(serviceItem.getName());
                        Glide.with(context)
                                .load(serviceItem.getImgUrl())
                                .placeholder(R.drawable.fenbeno_wallet) //Default Drawable
                                .into(viewHolder.iconView);
                        break;
                    }
                }
            } else if (receiverData.getServiceName().equalsIgnoreCase("220")) {
                for (HomeItem serviceItem : homeItems) {
                    if (serviceItem.getServiceCode().equalsIgnoreCase("VNP_DATA")) {
                        viewHolder.nameView.setText(serviceItem.getName());
                        Glide.with(context)
                                .load(serviceItem.getImgUrl())
                                .placeholder(R.drawable.fenbeno_wallet) //Default Drawable
                                .into(viewHolder.iconView);
                        break;
                    }
                }
            } else {
                // Fallback mapping: service name 1 selects BILLPAYMENT_V2, and any other value not
                // handled above, such as 5, selects POSTPAID_PHONE.
                String typeCode = "";
                if (receiverData.getServiceName().equalsIgnoreCase("1")) {
                    typeCode = "BILLPAYMENT_V2";
                } else {
                    typeCode = "POSTPAID_PHONE";
                }
                for (HomeItem serviceItem : homeItems) {
                    if (serviceItem.getServiceCode().equalsIgnoreCase(typeCode)) {
                        viewHolder.nameView.setText(serviceItem.getName());
                        Glide.with(context)
                                .load(serviceItem.getImgUrl())
                                .placeholder(R.drawable.fenbeno_wallet) //Default Drawable
                                .into(viewHolder.iconView);
                        break;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_autopay_swipereveal_layout, parent, false);
        return new AutopayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null receivers list counts as zero rows.
        if (receivers == null) return 0;
        return receivers.size();
    }


}
