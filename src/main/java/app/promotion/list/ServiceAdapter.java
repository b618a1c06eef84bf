/*
 * Renders service shortcuts in a RecyclerView. Each row shows a name, an icon, an optional
 * coloured note parsed from JSON in the service's additional info, and a badge view that is hidden
 * for all but one config value. Binding tags each row with its position and attaches a
 * ServiceItemClickListener, which casts the listener to the home fragment's callback to open the
 * service. Note colours are three colour resources resolved once in the constructor.
 */
package app.promotion.list;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceAdditionInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

public class ServiceAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public OnServiceClickListener listener;
    public List<ServiceConfig> items;
    /**
     * Note background colour for additional-info type "1".
     */
    public int primaryColor;
    /**
     * Note background colour for type "2" and for any unrecognised type.
     */
    public int secondaryColor;
    /**
     * Note background colour for type "3".
     */
    public int tertiaryColor;

    /**
     * Marker interface with no methods; ServiceItemClickListener casts the instance to a concrete
     * callback type before using it.
     */
    public interface OnServiceClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_uiv3_home_item_view_new, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        ServiceConfig item = items.get(position);

        viewHolder.nameView.setText(item.getServiceName());
        // The note is hidden first, so it stays hidden when the additional info is empty or
        // cannot be parsed, or when the status is not "1".
        viewHolder.noteView.setVisibility(View.GONE);

        // Any failure while parsing or reading the additional info, such as malformed JSON or a
        // missing type or status, is swallowed and leaves the note hidden.
        try {
            if (!TextUtils.isEmpty(item.getAdditionalInfo())) {
                // Gson maps the JSON string onto ServiceAdditionInfo; its type picks the note
                // colour and its status the visibility.
                ServiceAdditionInfo additionInfo = new Gson().fromJson(item.getAdditionalInfo(), ServiceAdditionInfo.class);

                GradientDrawable bgAddShape = new GradientDrawable();
                int bgAddColor;

                // Comparisons ignore case; for example, type "3" selects tertiaryColor, while "4"
                // or "" falls back to secondaryColor.
                if (additionInfo.getType().equalsIgnoreCase("1")) {
                    bgAddColor = primaryColor;
                } else if (additionInfo.getType().equalsIgnoreCase("2")) {
                    bgAddColor = secondaryColor;
                } else if (additionInfo.getType().equalsIgnoreCase("3")) {
                    bgAddColor = tertiaryColor;
                } else {
                    bgAddColor = secondaryColor;
                }
                bgAddShape.setColor(bgAddColor);

                // The 6 dp corner radius and the 1 dp stroke, opaque white in ARGB, are passed
                // through AppUtils.dpToPx with the context before being applied.
                bgAddShape.setCornerRadius(AppUtils.dpToPx(6.0F, context));
                bgAddShape.setStroke(AppUtils.dpToPx(1.0F, context), 0xFFFFFFFF);
                viewHolder.noteView.setBackground(bgAddShape);

                // Only status "1" makes the note visible; every other status leaves the GONE set
                // above in place.
                if (additionInfo.getStatus().equalsIgnoreCase("1")) {
                    viewHolder.noteView.setVisibility(View.VISIBLE);
                } else if (additionInfo.getStatus().equalsIgnoreCase("0")) {
                    // Visibility = GONE as above
                } else if (additionInfo.getStatus().equalsIgnoreCase("3")) {
                }
                // The text is set whatever the status, so a hidden note still holds it.
                viewHolder.noteView.setText(additionInfo.getText());
            }
        } catch (Exception ignored) {
        }

        // Badge icon is shown only for the QR_LIXI_2021 service
        if (!TextUtils.isEmpty(item.getConfig()) && item.getConfig().equalsIgnoreCase("QR_LIXI_2021")) {
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }

        // Handle image loading
        BaseRequestOptions request;
        // Without an image URL the icon is loaded from the config's drawable; otherwise the URL is
        // rewritten by loadImage. Either request gets the fenbeno_wallet placeholder.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            request = Glide.with(context).load(item.getDrawable());
        } else {
            request = loadImage(item.getImgUrl());
        }

        ((RequestBuilder) request.placeholder(R.drawable.fenbeno_wallet)).into(viewHolder.iconView);

        // Handle item click
        viewHolder.itemView.setTag(position);
        // A new listener per bind reads the row position from the tag set just before it.
        ServiceItemClickListener clickListener = new ServiceItemClickListener(this);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    // Requests the "@3x" variant of the image unless the URL already names one
    private BaseRequestOptions loadImage(String imgUrl) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            String suffix;
            if (imgUrl.contains(".") && !imgUrl.contains("@3x")) {
                // Splitting at the last dot keeps any earlier dots in the first part, so only the
                // extension follows "@3x.".
                int lastDot = imgUrl.lastIndexOf(".");
                String[] splitUrl = {imgUrl.substring(0, lastDot), imgUrl.substring(lastDot + 1)};
                stringBuilder.append(splitUrl[0]);
                stringBuilder.append("@");
                stringBuilder.append("3");
                stringBuilder.append("x.");
                suffix = splitUrl[1];
            } else {
                suffix = imgUrl;
            }
            stringBuilder.append(suffix);
        } catch (Exception e) {
            // If anything throws, the partly built string is discarded and the original URL is
            // loaded as it is.
            stringBuilder = new StringBuilder();
            stringBuilder.append(imgUrl);
        }

        // Returns the request without a placeholder or target; onBindViewHolder adds both.
        return Glide.with(context).load(stringBuilder.toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ServiceAdapter(Context context, List<ServiceConfig> items, OnServiceClickListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        // The three note colours are resolved here once, not on every bind.
        this.primaryColor = ContextCompat.getColor(context, R.color.home_color_1);
        this.secondaryColor = ContextCompat.getColor(context, R.color.home_color_2);
        this.tertiaryColor = ContextCompat.getColor(context, R.color.home_color_3);
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView badgeView;
        public UIV3TextView noteView;

        public ServiceViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.imgIcon);
            this.nameView = view.findViewById(R.id.tvName);
            this.badgeView = view.findViewById(R.id.imgTrau);
            this.noteView = view.findViewById(R.id.tvNote);
        }
    }
}
