/*
 * RecyclerView adapter that shows one row per package, with its day count inserted into a string
 * resource and its price grouped by thousands and followed by the đ sign. The product, customer,
 * member and expiry values given to the constructor are not displayed. They sit in public fields
 * that PackageItemClickListener reads when a row's detail area is tapped, and that listener
 * forwards them to the transaction detail screen.
 */
package ui.mytv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ProductPackage> packages;
    public ProductData productData;
    public String customerId;
    /**
     * The empty defaults never survive construction, because the constructor overwrites all five
     * fields with whatever is passed, null included.
     */
    public String productType = "";
    public String productId = "";
    public String memberId = "";
    public String memberKey = "";
    public String expiredDate = "";


    /**
     * The parameters take memberKey before memberId, so callers must pass them in that order or
     * the two values end up swapped.
     */
    public PackageAdapter(Context context, List<ProductPackage> packages, ProductData productData, String customerId,
                          String productType, String productId, String memberKey, String memberId, String expiredDate) {

        this.context = context;
        this.packages = packages;
        this.productData = productData;
        this.customerId = customerId;
        this.productType = productType;
        this.productId = productId;
        this.memberId = memberId;
        this.memberKey = memberKey;
        this.expiredDate = expiredDate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        return new PackageViewHolder(inflater.inflate(R.layout.uiv3_layout_mytvnet_package_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder h = (PackageViewHolder) holder;
        ProductPackage obj = packages.get(position);
        // A new listener is made on every bind so that it carries this row's position; a recycled
        // holder is given the current position each time.
        h.detailLayout.setOnClickListener(new PackageItemClickListener(this, position));
        h.nameView.setText(String.format(context.getResources().getString(R.string.mytv_package_day), obj.getPackageDays()));

        DecimalFormat formatter = new DecimalFormat("###,###");
        // The price must be a whole-number string: "150000" shows as "150,000 đ", with the
        // separator depending on the default locale. A null or non-numeric price throws
        // NumberFormatException.
        h.priceView.setText(formatter.format(Long.parseLong(obj.getPackagePrice())) + " \u0111");
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        if (packages != null)
            return packages.size();
        return 0;
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {

        public UIV3TextView nameView;
        public UIV3TextView priceView;
        public RelativeLayout detailLayout;

        public PackageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.packageInfo);
            priceView = itemView.findViewById(R.id.packagePrice);
            ImageView detailImage = itemView.findViewById(R.id.packageDetail);
            detailLayout = itemView.findViewById(R.id.packageDetailLayout);

        }
    }
}
