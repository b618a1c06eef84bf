/*
 * Shows one product's registration status and expiry together with a list of its packages.
 * onCreateView reads the product, package list, customer and member values from the arguments and
 * fills the header views. It then sorts the package list and hands everything to
 * PackageDetailAdapter, which renders the ListView. The fields keep those argument values for the
 * fragment's lifetime.
 */
package app.payment.debit.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import app.adapter.PackageDetailAdapter;
import app.util.PaymentHelper;
import app.util2.AppUtils;

public class MyTvPackageDetailFragment extends Fragment {

    public ListView lv;
    public List<ProductPackage> productPackages;

    public static final String TAG = MyTvPackageDetailFragment.class.getName();

    public TextView myTvPackageStatus, myTvPackageExpireDate, myTvPackageName;

    /**
     * These "" defaults hold only when there are no arguments. A missing key in a present bundle
     * overwrites the field with null.
     */
    public String product_id = "";
    public String member_id = "";
    public String member_key = "";
    public String expiredDate = "";
    public String product_type = "";
    public String customerId;

    public ProductData packageData;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.mytv_package_detail_fragment, container, false);

        myTvPackageStatus = (TextView) view.findViewById(R.id.myTvPackageStatus);
        myTvPackageExpireDate = (TextView) view.findViewById(R.id.myTvPackageExpireDate);
        myTvPackageName = (TextView) view.findViewById(R.id.myTvPackageName);

        if (getArguments() != null) {
            packageData = (ProductData) getArguments().getSerializable("packageDataItem");
            customerId = getArguments().getString("customerId");
            productPackages = (List<ProductPackage>) getArguments().getSerializable("productList");
            product_type = getArguments().getString("productType");
            member_id = getArguments().getString("memberId");
            member_key= getArguments().getString("memberKey");
            product_id = getArguments().getString("productId");
            expiredDate = getArguments().getString("expireDate");

            if(packageData != null){
                myTvPackageName.setText(packageData.getProduct_name());
                // Status 1 is the only value treated as registered. Any other status shows the
                // not-registered text and hides the expiry line.
                if (packageData.getStatus() == 1) {
                    myTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_registered));

                    try {
                        // The expiry must follow the yyyy-MM-dd pattern. It is parsed, turned into
                        // a timestamp and reformatted through AppUtils before it fills the string
                        // resource's placeholder.
                        String dob = AppUtils.formatDate( AppUtils.toTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(
                                packageData.getExpiredate())
                        ));

                        myTvPackageExpireDate.setText(String.format(getResources().getString(R.string.mytv_package_expire_date), dob));
                    } catch (Exception ex) {
                        // A null or malformed date is only logged, and the expiry view keeps the
                        // text it had from the layout.
                        PaymentHelper.logExceptionByCode(ex,
                                PaymentHelper.newStringBuilder(" - exception = "), TAG, 3);
                    }
                } else {
                    myTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_not_registered));
                    myTvPackageExpireDate.setVisibility(View.GONE);
                }
            }
        }


        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lv = (ListView) view.findViewById(R.id.list);

        // sắp xếp list theo thứ tự giá tăng dần
        if (productPackages != null)
            Collections.sort(productPackages, ProductPackage.COMPARE_BY_SUMAMOUNT_ASC);

        // The adapter receives the package list together with the product, customer and member
        // values read above, any of which may be null.
        final PackageDetailAdapter dataAdapter = new PackageDetailAdapter(getActivity(), productPackages, packageData,
                customerId, product_type, product_id, member_key, member_id, expiredDate);
        lv.setAdapter(dataAdapter);

        TextView fragmentTitle = (TextView) view.findViewById(R.id.fragmentTitle);

        return view;
    }
}
