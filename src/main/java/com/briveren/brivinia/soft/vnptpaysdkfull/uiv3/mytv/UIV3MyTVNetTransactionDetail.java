/*
 * Shows the confirmation screen for buying one service package and hands the purchase on to a
 * payment screen. onCreate reads the ProductData, the ProductPackage and the ID strings from the
 * starting Intent. It fills in the price, duration, package name and computed expiry date, and
 * finishes at once if either object is missing. The confirm button first records the provider and
 * member ID in the local customer database through InsertTransactionTask and waits for that to
 * finish. It then starts ActivityPaymentDetail or ActivityPaymentMethodSelection, depending on
 * Utility.isServiceChannelEnabled, and both targets receive the MyTvNetIntent built at the end of
 * onCreate.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.config.DeviceUtils;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.common.ui.Utility;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class UIV3MyTVNetTransactionDetail extends BaseActivity {
    public UIV3PaymentConfirmButton confirmButton;
    public UIV3NavigationBar navigationBar;
    /**
     * Built at the end of onCreate. The confirm listener reads this field only at click time,
     * after onCreate has returned, so it is set by then.
     */
    public MyTvNetIntent intent;
    public String memberId;
    public String memberKey;
    public String productType;
    public String productId;
    public String customerId;
    /**
     * Nothing shown here changes it from empty, and it is copied into the MyTvNetIntent as its
     * bill number.
     */
    public String billNumber = "";
    public UIV3TextView packageText, deadlineText, cycleText;


    public ProductData productData;
    public ProductPackage productPackage;

    /**
     * Groups thousands with the default locale's separator and drops decimals. For a price string
     * of 150000 it gives 150,000 in an English locale, which is then shown with a trailing đ.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");

    /**
     * Non-null only between creation on a click and onPostExecute or onCancelled, both of which
     * reset it to null so that a later click can start a fresh insert.
     */
    public InsertTransactionTask insertTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tvnet_transaction_detail);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình MyTV Net");
        navigationBar.backButton.setOnClickListener(v -> finish());
        confirmButton = findViewById(R.id.btnNext);
        productData = (ProductData) getIntent().getSerializableExtra("packageDataItem");
        productPackage = (ProductPackage) getIntent().getSerializableExtra("productPackage");
        // Each string extra is turned from null into an empty string, so these fields are never
        // null when they are concatenated or passed to the MyTvNetIntent constructor.
        customerId = getIntent().getStringExtra("customerId") == null ? "" : getIntent().getStringExtra("customerId");
        productId = getIntent().getStringExtra("productId") == null ? "" : getIntent().getStringExtra("productId");
        productType = getIntent().getStringExtra("productType") == null ? "" : getIntent().getStringExtra("productType");
        memberId = getIntent().getStringExtra("memberId") == null ? "" : getIntent().getStringExtra("memberId");
        memberKey = getIntent().getStringExtra("memberKey") == null ? "" : getIntent().getStringExtra("memberKey");
        String expiredDate = getIntent().getStringExtra("expiredDate") == null ? "" : getIntent().getStringExtra("expiredDate");
        UIV3TextView tvID = findViewById(R.id.tvID);
        tvID.setText(customerId);
        UIV3TextView tvNCC = findViewById(R.id.text_ncc);
        packageText = findViewById(R.id.tvGoiCuoc);
        deadlineText = findViewById(R.id.tvDeadline);
        cycleText = findViewById(R.id.tvChuKyCuoc);
        TextView tvMoney = findViewById(R.id.tvMoney);

        if (productPackage != null) {
            // Long.parseLong needs the package price to be a plain decimal integer string. A value
            // such as 150000.5, or an empty string, throws NumberFormatException and onCreate
            // fails.
            tvMoney.setText(priceFormat.format(Long.parseLong(productPackage.getPackagePrice())) + " đ");
            deadlineText.setText(String.format(getResources().getString(R.string.mytv_package_day), productPackage.getPackageDays()));
        }
        if (productData != null) {
            packageText.setText(productData.getProduct_name());
        }
        // The views above are filled with whichever object is present, but the button and the
        // MyTvNetIntent both dereference productPackage and productData. The screen therefore
        // closes before either is set up unless both objects exist.
        if (productPackage == null || productData == null) {
            finish();
            return;
        }
        confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", priceFormat.format(Long.parseLong(productPackage.getPackagePrice())) + " đ", v -> {
            InquirePartnerResponse inquire = new InquirePartnerResponse();
            inquire.setPaymentCode(customerId);
            inquire.setBillAmount(productPackage.getPackagePrice());

            String provider = "VNPT";
            String paymentCode = memberId;
            // The null check stops a second insert from starting while one is pending.
            // execute().get() blocks until doInBackground returns, so the local record is written
            // before the next screen opens. An exception from the wait is only logged, and
            // navigation still goes ahead.
            if (insertTask == null) {
                insertTask = new InsertTransactionTask(provider, paymentCode, "40");
                try {
                    insertTask.execute().get();
                } catch (Exception ex) {
                    Log.e("==exception", "insertSqlLite==" + ex.getMessage());
                }
            }

            final Intent paymentSelectionIntent;

            // When the service channel is enabled, method selection is skipped: the detail screen
            // receives the wallet as the preselected method with channel 1. Otherwise the
            // selection screen receives only the amount, the MyTvNetIntent, the inquiry and the
            // type codes.
            if(Utility.isServiceChannelEnabled(this)){
                paymentSelectionIntent = new Intent(this, ActivityPaymentDetail.class);
                paymentSelectionIntent.putExtra("mytvnetIntent", intent);
                paymentSelectionIntent.putExtra("inquirePartnerResponse", inquire);
                paymentSelectionIntent.putExtra("serviceType", "40");
                paymentSelectionIntent.putExtra("paymentType", "MYTV");
                // sumAmount uses Integer.parseInt, so a price above 2147483647 throws here even
                // though Long.parseLong accepted it in onCreate.
                paymentSelectionIntent.putExtra("sumAmount", Integer.parseInt(productPackage.getPackagePrice()));
                paymentSelectionIntent.putExtra("provinceId", "MYTVNET");
                paymentSelectionIntent.putExtra("bankName", "Tài khoản ví điện tử");
                paymentSelectionIntent.putExtra("isWallet", true);
                paymentSelectionIntent.putExtra("channelId", 1);
                paymentSelectionIntent.putExtra("paymentSelected", "WALLET");
            }else {
                paymentSelectionIntent = new Intent(this, ActivityPaymentMethodSelection.class);
                paymentSelectionIntent.putExtra("sumAmount", Integer.parseInt(productPackage.getPackagePrice()));
                paymentSelectionIntent.putExtra("mytvnetIntent", intent);
                paymentSelectionIntent.putExtra("paymentType", "MYTV");
                paymentSelectionIntent.putExtra("inquirePartnerResponse", inquire);
                paymentSelectionIntent.putExtra("provinceId", "MYTVNET");
                paymentSelectionIntent.putExtra("serviceType", "40");
            }
            startActivity(paymentSelectionIntent);
        });
        intent = new MyTvNetIntent(productId, productType, memberId,
                productPackage.getPackageDays(), productPackage.getPackagePrice(),
                memberKey, productPackage.getPackageName(), productData.getProduct_name());
        intent.setAccountName(memberKey);
        // The expiry date shown in cycleText comes from passing the product's current expiry date
        // and the package's day count to DeviceUtils.addDaysToDate.
        intent.setExpiredDate(DeviceUtils.addDaysToDate(productData.getExpiredate(), productPackage.getPackageDays()));
        intent.setBillNumber(billNumber);
        cycleText.setText(intent.getExpiredDate());

    }

    /**
     * Inserts a customer row for provider and paymentCode unless one already exists. The result is
     * 0 when the row exists, the insert's return value when a row is created, and -1 when any
     * exception is thrown.
     */
    public class InsertTransactionTask extends AsyncTask<String, Void, Long> {
        public final String provider;
        public final String paymentCode;
        public final String serviceType;

        public InsertTransactionTask(String provider, String paymentCode, String serviceType) {
            this.provider = provider;
            this.paymentCode = paymentCode;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... params) {
            long result = 0;
            try {
                // The lookup and the insert each create their own CustomerDbHelper on the
                // activity.
                BankRecord customer = new CustomerDbHelper(UIV3MyTVNetTransactionDetail.this).findCustomerByServiceAndId(provider, paymentCode);//check data available
                Log.e("devuser", "===========: " + customer);
                if (customer != null) {
                    result = 0;
                } else {
                    result = new CustomerDbHelper(UIV3MyTVNetTransactionDetail.this).insertCustomer(provider, paymentCode, serviceType, "");
                    Log.e("devuser", "===========: " + result);
                }

            } catch (Exception e) {
                result = -1;
            }

            Log.e("------OUTresult", result + "");
            return result;
        }

        @Override
        public void onPostExecute(final Long results) {
            long result = results.longValue();
            insertTask = null;
            Log.e("------OUTresult-----", result + "");
            if (result <= 0) {
                result = 0;
            }
        }

        @Override
        public void onCancelled() {
            insertTask = null;
        }
    }
}
