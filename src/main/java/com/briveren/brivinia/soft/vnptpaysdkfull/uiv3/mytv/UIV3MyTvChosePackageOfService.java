/*
 * Shows one product's header (name, registration status, expiry date and round logo) above a
 * vertical list of its packages, all taken from the launching intent's extras. Everything happens
 * in onCreate. Views are bound first and then the extras are read. The header is filled only when
 * a ProductData extra is present. The package list is sorted in place by
 * ProductPackage.COMPARE_BY_SUMAMOUNT_ASC, and that list, together with the identifier strings, is
 * handed to a PackageAdapter that draws the rows.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import ui.mytv.PackageAdapter;
import app.util.PaymentHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UIV3MyTvChosePackageOfService extends BaseActivity {
    /**
     * Log tag used when the expiry date cannot be parsed or formatted.
     */
    public static final String TAG20 = UIV3MyTvChosePackageOfService.class.getName();

    public UIV3NavigationBar navigationBar;
    public RecyclerView recyclerView;
    public UIV3TextView statusText, nameText, expireDateText;


    public ImageView iconView;

    public ProductData productData;

    /**
     * The empty-string defaults hold only until onCreate. getStringExtra returns null for a
     * missing key, so afterwards any of these may be null and is passed to the adapter that way.
     */
    public String customerId, productType = "", productId = "", memberId = "", memberKey = "", expireDate = "";


    public List<ProductPackage> productList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar, so the system draws dark status-bar icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tv_chose_package_of_service);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình MyTV Net");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3MyTvChosePackageOfService.this.finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        statusText = findViewById(R.id.myTvPackageStatus);
        expireDateText = findViewById(R.id.myTvPackageExpireDate);
        nameText = findViewById(R.id.myTvPackageName);
        iconView = (ImageView) findViewById(R.id.image_icon);
        if (getIntent() != null) {
            productData = (ProductData) getIntent().getSerializableExtra("packageDataItem");
            customerId = getIntent().getStringExtra("customerId");
            // Unchecked cast; the list stays null when the extra is absent.
            productList = (List<ProductPackage>) getIntent().getSerializableExtra("productList");
            productType = getIntent().getStringExtra("productType");
            memberId = getIntent().getStringExtra("memberId");
            memberKey = getIntent().getStringExtra("memberKey");
            productId = getIntent().getStringExtra("productId");
            expireDate = getIntent().getStringExtra("expireDate");

            if (productData != null) {
                nameText.setText(productData.getProduct_name());
                // Only status 1 counts as registered and shows an expiry date. Any other value
                // shows the not-registered text and hides the expiry view.
                if (productData.getStatus() == 1) {
                    statusText.setText(getResources().getString(
                            R.string.text_mytv_service_package_registered));
                    String exdate = null;
                    try {
                        String ex = productData.getExpiredate();
                        // Expects the expiry as year-month-day joined by dashes. A null or
                        // differently shaped string throws; the exception is logged under TAG20,
                        // the expiry view keeps its layout text, and the status still reads
                        // registered.
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = formatter.parse(ex);
                        exdate = AppUtils.formatDate(AppUtils.toTimestamp(date));
                        expireDateText.setText(String.format(getResources().getString(
                                R.string.mytv_package_expire_date), exdate));
                    } catch (Exception e) {
                        PaymentHelper.logExceptionByCode(e, PaymentHelper.newBuilderFrom(" - exception = "), TAG20, Log.DEBUG);
                    }

                } else {
                    statusText.setText(getResources().getString(
                            R.string.text_mytv_service_package_not_registered));
                    expireDateText.setVisibility(View.GONE);
                }

                String mobileLogo = productData.getProduct_mobile_logo();

                    // The logo value is loaded as given, with a transparent placeholder while
                    // loading, and the applied options crop it to a circle.
                    Glide.with(this)
                            .load(mobileLogo)
                            .placeholder(R.color.transparent).centerCrop().fitCenter()
                            .apply(RequestOptions.circleCropTransform())
                            .into(iconView);


            }
        }
        // Sorts the deserialized list itself, so the adapter sees the ascending order. A missing
        // list skips sorting, and the adapter still receives null.
        if (productList != null) {
            Collections.sort(productList, ProductPackage.COMPARE_BY_SUMAMOUNT_ASC);
        }
        PackageAdapter adapter = new PackageAdapter(this, productList, productData, customerId, productType, productId, memberKey, memberId, expireDate);
        recyclerView.setAdapter(adapter);
    }
}
