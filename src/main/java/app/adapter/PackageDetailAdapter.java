/*
 * Lists the packages of one MyTV product, showing each package's day count and price, and on a tap
 * opens MyTvTransactionDetailFragment for that package. The constructor takes the product and the
 * customer and member values once. Every tap copies them, together with the chosen package, into
 * the fragment's arguments. The context must be a BaseActivity whose layout has an R.id.fragment
 * container, because the click replaces that container.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.debit.flow.MyTvTransactionDetailFragment;

import java.text.DecimalFormat;
import java.util.List;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PackageDetailAdapter extends ArrayAdapter
{
    public Context context;
    public List<ProductPackage> packages;
    public ProductData productData;

    /**
     * The customer, member, product and expiry values are only stored here and read again when a
     * row is tapped. The field defaults declared at the end of the class are overwritten by every
     * call.
     */
    public PackageDetailAdapter(Context context, List<ProductPackage> packages, ProductData pData, String customerId, String prodType, String prodId, String memKey, String memberId, String expDate){
        super(context, R.layout.mytv_package_detail_item, packages);
        this.context = context;
        this.packages = packages;
        productData = pData;
        this.customerId = customerId;
        productType = prodType;
        productId = prodId;
        memberKey = memKey;
        this.memberId = memberId;
        expiredDate = expDate;
    }

    /**
     * A null package list counts as empty rather than failing.
     */
    @Override
    public int getCount()
    {
        if(packages != null)
        {
            return packages.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public Object getItem(int position)
    {
        if(packages != null)
        {
            return packages.get(position);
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
     * Kept in the convertView tag so a recycled row skips findViewById.
     */
    public static class PackageDetailViewHolder
    {
        public RelativeLayout layout;
        public TextView infoView;
        public TextView priceView;
        public ImageView detailIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ProductPackage pack = null;
        if (packages != null)
            pack = packages.get(position);

        PackageDetailViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PackageDetailViewHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.mytv_package_detail_item, parent, false);
            viewHolder.infoView = (TextView) convertView.findViewById(R.id.packageInfo);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.packagePrice);
            viewHolder.detailIcon = (ImageView) convertView.findViewById(R.id.packageDetail);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.packageDetailLayout);

            // The click looks up the package using the position stored in the layout tag, which is
            // updated each time the row is bound.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If packages is null, the fragment is still shown, but with no arguments.
                    Fragment fragment = new MyTvTransactionDetailFragment();
                    if (packages != null) {
                        ProductPackage pack = packages.get((Integer) v.getTag());

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("productPackage", pack);
                        bundle.putSerializable("packageDataItem", productData);

                        //pass customerId, productType, productId, memberKey, memberId, expiredDate to transaction detail screen
                        bundle.putString("customerId", customerId);
                        bundle.putString("memberId", memberId);
                        bundle.putString("memberKey", memberKey);
                        bundle.putString("productId", productId);
                        bundle.putString("productType", productType);
                        bundle.putString("expiredDate", expiredDate);

                        fragment.setArguments(bundle);
                    }
                    // The cast needs the context to be a BaseActivity. The transaction goes on the
                    // back stack so Back returns to this list. commitAllowingStateLoss lets it run
                    // after state is saved, though the change may then be lost on restore.
                    FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.addToBackStack(null);
                    ft.replace(R.id.fragment, fragment, null);
                    ft.commitAllowingStateLoss();
                }
            });

            // The arrow drawable is the same for every row, so it is set only when the row is
            // inflated.
            viewHolder.detailIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PackageDetailViewHolder) convertView.getTag();
        }
        // Set on every bind, including reuse, so the listener created at inflation resolves the
        // row's current position.
        viewHolder.layout.setTag(position);

        // The package's day count is inserted into the mytv_package_day format string.
        viewHolder.infoView.setText(String.format(context.getResources().getString(R.string.mytv_package_day), pack.getPackageDays()));

        // The price text must be a plain decimal integer, or parseLong throws. The pattern groups
        // thousands, so "150000" becomes "150,000", with the separator taken from the default
        // locale, before the suffix character is appended.
        DecimalFormat dd = new DecimalFormat("###,###");
        viewHolder.priceView.setText(dd.format(Long.parseLong(pack.getPackagePrice())) + "\u0111");

        return convertView;
    }

    /**
     * Empty-string defaults, while customerId starts null. The constructor assigns all six.
     */
    public String productType = "";
    public String productId = "";
    public String customerId;
    public String memberId = "";
    public String memberKey = "";
    public String expiredDate = "";
}
