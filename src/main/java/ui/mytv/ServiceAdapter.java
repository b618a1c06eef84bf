/*
 * RecyclerView adapter for the TV product list. Each row shows the product name, a circle-cropped
 * logo loaded with Glide, a registered or not-registered status and a button labelled by that
 * status. Registered products, those with status 1, also show an expiry date parsed from
 * yyyy-MM-dd. ServiceItemClickListener reads this adapter's public fields, stores its running
 * ProductInfoTask in productTask and writes the clicked item to selectedProduct.
 */
package ui.mytv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductTypeAdapter;
import app.tv.ProductInfoTask;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter {
    public ProductInfoTask productTask;
    /**
     * Log lines from this adapter carry ProductTypeAdapter's class name as their tag.
     */
    public static final String TAG = ProductTypeAdapter.class.getName();

    public Context context;
    public List<ProductData> products;
    public String customerId;
    /**
     * Overwritten by every bind and again when product info loads after a click, so it holds
     * whichever of those happened last, not necessarily the row the user sees.
     */
    public ProductData selectedProduct;
    public String memberId = "";
    public String memberKey = "";

    public ServiceAdapter(Context context, List<ProductData> products, String customerId, String memberId,
                          String memberKey) {
        this.context = context;
        this.products = products;
        this.customerId = customerId;

        this.memberId = memberId;
        this.memberKey = memberKey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ServiceViewHolder(inflater.inflate(R.layout.uiv3_layout_tv_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder h = (ServiceViewHolder) holder;
        // This writes the shared field, not a local, so binding any row replaces the value.
        selectedProduct = products.get(position);

        h.nameView.setText(selectedProduct.getProduct_name());

        String logoUrl = selectedProduct.getProduct_mobile_logo();
        // Glide shows a transparent placeholder until the logo URL loads, then draws the image
        // cropped to a circle.
        Glide.with(context)
                .load(logoUrl)
                .placeholder(R.color.transparent)
                .centerCrop()
                .fitCenter()
                .apply(RequestOptions.circleCropTransform())
                .into(h.logoView);

        // Only status 1 counts as registered; every other value takes the not-registered branch.
        if (selectedProduct.getStatus() == 1) {
            h.statusView.setText(context.getResources().getString(R.string.text_mytv_service_package_registered));
            // Restores the layout's original colours, because a recycled holder may still carry
            // the dim colour set for an unregistered row.
            h.statusView.setTextColor(h.statusDefaultColors);
            // Must be made visible again, since an unregistered row bound earlier to this holder
            // hid it with GONE.
            h.expireView.setVisibility(View.VISIBLE);
            h.extendButton.setText("Gia H\u1ea1n");
            // If the date is null or unparseable, the exception is logged and the expiry view
            // keeps whatever text it held before, which in a recycled holder can belong to another
            // product.
            try {
                // Parsing uses the default locale and time zone, and stops once a full date is
                // read, so trailing text after yyyy-MM-dd is accepted.
                Date expiryDate = new SimpleDateFormat("yyyy-MM-dd").parse(selectedProduct.getExpiredate());
                h.expireView.setText(String.format(
                        context.getResources().getString(R.string.mytv_package_expire_date),
                        AppUtils.formatDate(AppUtils.fromDate(expiryDate))));
            } catch (Exception e) {
                PaymentHelper.logException(e, PaymentHelper.newMessage(" - exception = "), TAG, Log.DEBUG);
            }
        } else {
            h.extendButton.setText("Mua Ngay");
            h.statusView.setText(context.getResources().getString(R.string.text_mytv_service_package_not_registered));
            h.expireView.setVisibility(View.GONE);
            h.statusView.setTextColor(ContextCompat.getColor(context, R.color.text_color_dim));

        }

        // Created per bind so the listener captures this row's position.
        h.extendButton.setOnClickListener(new ServiceItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (products != null)
            return products.size();
        return 0;
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        public UIV3TextView nameView;
        public UIV3TextView expireView;
        public UIV3TextView statusView;
        private ColorStateList statusDefaultColors;
        public ImageView logoView;
        public UIV3Button extendButton;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.myTvPackageName);
            expireView = itemView.findViewById(R.id.myTvPackageExpireDate);
            logoView = itemView.findViewById(R.id.serviceTypeImage);
            extendButton = itemView.findViewById(R.id.serviceExtendImage);
            statusView = itemView.findViewById(R.id.myTvPackageStatus);
            // Captured once at creation, before any bind recolours the view, so it holds the
            // colours from the layout.
            statusDefaultColors = statusView.getTextColors();
            LinearLayout itemLayout = itemView.findViewById(R.id.itemLayout);

            extendButton.setEnabledState(true, true);
        }
    }
}
