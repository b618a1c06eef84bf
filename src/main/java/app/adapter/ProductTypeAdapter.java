/*
 * Lists MyTV products with their name, logo, registration status and expiry date. A tap builds a
 * product info request for that product and runs ProductInfoTask with it. When the task calls
 * back, MyTvPackageDetailFragment opens with the product, its package list and the customer and
 * member values. currentProduct is shared by binding and by the callback, and each overwrites it;
 * the last task started is kept in infoTask. The context must be a FragmentActivity holding an
 * R.id.fragment container.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.debit.flow.MyTvPackageDetailFragment;
import app.tv.ProductInfoTask;
import app.util2.AppUtils;
import app.util.PaymentHelper;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ProductTypeAdapter extends ArrayAdapter {

    public List<ProductData> productList;
    public Context context;

    public String customerId;
    public String memberId;
    public String memberKey;
    public static final String TAG = ProductTypeAdapter.class.getName();

    /**
     * The raw List is stored as productList with no check on its element type, and the rest of the
     * class treats each element as ProductData.
     */
    public ProductTypeAdapter(Context context, List productList, String customerId, String memberId, String memberKey){
        super(context, R.layout.mytv_service_type_item, productList);
        this.context = context;
        this.productList = productList;

        this.customerId = customerId;
        this.memberId = memberId;
        this.memberKey = memberKey;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getCount()
    {
        if(productList != null)
        {
            return productList.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public Object getItem(int position)
    {
        if(productList != null)
        {
            return productList.get(position);
        }
        else
        {
            return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Held in the convertView tag. statusColors keeps the status view's text colours from
     * inflation, so a recycled row can get them back after being dimmed.
     */
    public static class ProductTypeViewHolder
    {
        public TextView nameView;
        public ImageView iconView;
        public ImageView extendIconView;
        public TextView expireView;
        public TextView statusView;
        public LinearLayout rowLayout;
        public ColorStateList statusColors;
    }

    /**
     * Overwritten on every bind and again in the click callback, so it holds the product of
     * whichever of these ran last.
     */
    public ProductData currentProduct;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Assigned here so that the binding below reads the row's product through the shared
        // field.
        if (productList != null)
            currentProduct = productList.get(position);
        else
            currentProduct = null;


        ProductTypeViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ProductTypeViewHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.mytv_service_type_item, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.myTvPackageName);
            viewHolder.expireView = (TextView) convertView.findViewById(R.id.myTvPackageExpireDate);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.serviceTypeImage);
            viewHolder.extendIconView = (ImageView) convertView.findViewById(R.id.serviceExtendImage);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.myTvPackageStatus);
            viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            // Captured once, before any colour change, so the later setTextColor(statusColors)
            // returns a reused row to its inflated colours.
            viewHolder.statusColors = viewHolder.statusView.getTextColors();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductTypeViewHolder) convertView.getTag();
        }

            viewHolder.nameView.setText(currentProduct.getProduct_name());
            // Glide loads the logo from the product's logo value into the icon, showing a
            // transparent placeholder until it arrives.
            String product_mobile_logo = currentProduct.getProduct_mobile_logo();
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(product_mobile_logo)
                    .placeholder(R.color.transparent)).centerCrop()).fitCenter()).into(viewHolder.iconView);

            // Status 1 shows the registered text in its normal colour, together with the expiry.
            // Any other value shows the unregistered text in the dim colour and hides the expiry.
            if (currentProduct.getStatus() == 1) {
                viewHolder.statusView.setText(context.getResources().getString(R.string.text_mytv_service_package_registered));
                viewHolder.statusView.setTextColor(viewHolder.statusColors);
                viewHolder.expireView.setVisibility(View.VISIBLE);
                try {
                    // The expiry must be in yyyy-MM-dd form. A parse failure is only logged, and
                    // the expiry view keeps its earlier text.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(currentProduct.getExpiredate());

                    // The parsed date passes through AppUtils.toTimestamp and then
                    // AppUtils.formatDate, and the result fills the mytv_package_expire_date
                    // format string.
                    viewHolder.expireView.setText(String.format(context.getResources().getString(R.string.mytv_package_expire_date), AppUtils.formatDate(AppUtils.toTimestamp(date))));
                }
                catch (Exception ex) {
                    PaymentHelper.logException(ex, PaymentHelper.newBuilderFrom(" - exception = "), TAG, Log.DEBUG);
                }
            }
            else {
                viewHolder.statusView.setText(context.getResources().getString(R.string.text_mytv_service_package_not_registered));
                viewHolder.expireView.setVisibility(View.GONE);
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.text_color_dim));
            }

            // Status 1 shows the extend icon, and any other status shows the buy-now icon.
            viewHolder.extendIconView.setImageDrawable(currentProduct.getStatus() == 1 ? context.getResources().getDrawable(R.drawable.extend) : context.getResources().getDrawable(R.drawable.buynow));

            viewHolder.rowLayout.setTag(position);

        // A new listener is made on every bind with the position captured, so a click uses that
        // value rather than the tag set above.
        viewHolder.rowLayout.setOnClickListener(new ProductTypeClickListener(this, position));

        return convertView;
    }

    /**
     * Handles a row tap. It starts the product info load and, through the inner callback, opens
     * the detail screen for the captured position.
     */
    public static class ProductTypeClickListener implements android.view.View.OnClickListener {
        public  final ProductTypeAdapter adapter;
        public  final int position;

        /**
         * Callback handed to ProductInfoTask. It reads the adapter and the position from the
         * enclosing listener.
         */
        public class ProductInfoHandler implements ProductInfoTask.ProductInfoCallback {
            @Override
            public void onProductInfoLoaded(GetProductInfoResponse response) {
                // The product is read again from the list at the captured position, because by the
                // time the load finishes currentProduct may belong to another row.
                adapter.currentProduct = adapter.productList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("packageDataItem", adapter.currentProduct);

                // The package list is added only when the response has both the inner response and
                // its data; otherwise the detail screen gets no productList entry.
                if (response.getGetProductInfoResponse() != null &&
                        response.getGetProductInfoResponse().getData() != null) {
                    //get ProductPackage List and transfer to Service Package Detail screen
                    bundle.putSerializable("productList", (Serializable) response.getGetProductInfoResponse().getData().getsPackage());
                }

                bundle.putString("customerId", adapter.customerId);
                bundle.putString("memberId", adapter.memberId);
                bundle.putString("memberKey", adapter.memberKey);
                bundle.putString("productId", adapter.productList.get(position).getProduct_id());
                // The product type is turned into text by concatenating it with an empty string.
                bundle.putString("productType", "" + adapter.productList.get(position).getProduct_type());
                bundle.putString("expiredDate", adapter.productList.get(position).getExpiredate());

                Fragment fragment = new MyTvPackageDetailFragment();
                fragment.setArguments(bundle);

                // The cast needs the context to be a FragmentActivity. The detail fragment
                // replaces R.id.fragment and goes on the back stack, so Back returns to this list.
                FragmentManager fragmentManager = ((FragmentActivity) adapter.context).getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, fragment, null);
                ft.commitAllowingStateLoss();
            }

            /**
             * Holds the listener passed in. The callback itself reaches the adapter and position
             * through the enclosing instance, not through this field.
             */
            public final ProductTypeClickListener listener;

            public ProductInfoHandler(ProductTypeClickListener listener) {
                this.listener = listener;
            }
        }

        public ProductTypeClickListener(ProductTypeAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens when the list is null. The request carries fixed strings plus the
            // captured row's product id and type, and the empty last argument is passed as is.
            if (adapter.productList != null) {
                GetProductInfoRequest request = new GetProductInfoRequest(
                        "get_product_info",
                        "1.0.6",
                        "2380",
                        "40",
                        adapter.productList.get(position).getProduct_id(),
                        "" + adapter.productList.get(position).getProduct_type(),
                        "");

                // Each tap replaces infoTask with a new task, so only the latest task stays
                // referenced on the adapter.
                adapter.infoTask = new ProductInfoTask(adapter.context, request, new ProductInfoHandler(this));
                adapter.infoTask.execute();
            }
        }
    }

    public ProductInfoTask infoTask;
}
