/*
 * Shows a confirmation screen for a payment taken from the web flow and forwards it to
 * ActivityPaymentDetail. onCreate reads the service type, payment type, amount, history string and
 * payment object from the launching intent. It then looks up the service icon in a JSON config
 * cached in shared preferences and fills the labels. Finally it wires the confirm button to start
 * the next activity with the same values, plus a wallet method and a channel. Each step that may
 * fail is wrapped, so a missing value leaves fields blank instead of crashing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

public class UIV3VietlottPaymentDetail extends BaseActivity {

    public UIV3TextView accountText, providerText;
    public UIV3TextView moneyText;
    public UIV3PaymentConfirmButton confirmButton;
    public UIV3NavigationBar navigationBar;
    /**
     * Groups thousands with the default locale's separator, e.g. 150000 prints as 150,000 under an
     * English locale; the amount label and the button text both use it.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    public VietlottDataPayment paymentData;

    public UIV3TextView contentText;


    public String serviceType;
    public String historyDetail;
    public String paymentType;
    public ImageView iconView;
    public int sumAmount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //set status text dark
        setContentView(R.layout.activity_uiv3_vietlott_payment_detail);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Thanh Toán Vietlott");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3VietlottPaymentDetail.this.finish();
            }
        });



        // Missing extras come back as null, or 0 for sumAmount; if any read throws, the reads
        // after it in this block are skipped.
        try {
            serviceType = getIntent().getStringExtra("serviceType");
            paymentType = getIntent().getStringExtra("paymentType");
            sumAmount = getIntent().getIntExtra("sumAmount", 0);
            historyDetail = getIntent().getStringExtra("historyDetail");
            paymentData = (VietlottDataPayment) getIntent().getSerializableExtra("vietlottDataPayment");
        } catch (Exception ignored) {
        }

        confirmButton = findViewById(R.id.btnNext);
        accountText = findViewById(R.id.tvID);
        providerText = findViewById(R.id.text_ncc);
        moneyText = findViewById(R.id.tvMoney);
        contentText = findViewById(R.id.tvContent);
        iconView = findViewById(R.id.image_icon);
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String configDataLocal = sharedPreferences.getString("configService", null);
        // The config is parsed only when a non-empty cached string exists; otherwise the icon
        // keeps its layout default.
        if (configDataLocal != null && !configDataLocal.equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse response = new ConfigServiceResponse();
                response = new Gson().fromJson(configDataLocal, ConfigServiceResponse.class);
                List<ServiceGroup> serviceGroups = response.getListServiceGroup();
                if (serviceGroups != null && !serviceGroups.isEmpty()) {
                    for (ServiceGroup group : serviceGroups) {
                        List<ServiceConfig> serviceConfigs = group.getListService();
                        // The break leaves only the inner loop, so the remaining groups are still
                        // scanned. A null service list or null service code throws, and the catch
                        // ends the search without loading an icon.
                        for (ServiceConfig service : serviceConfigs) {
                            if (service.getServiceCode().equalsIgnoreCase("VIETLOTT")) {
                                String imgUrl = service.getImgUrl();
                                Glide.with(this)
                                        .load(imgUrl)
                                        .into(this.iconView);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }

        }
        // If paymentData is null, the provider label is set and the first call on paymentData
        // throws, which leaves account, amount and content empty.
        try {
            providerText.setText("Vietlott");
            accountText.setText(paymentData.getAccount());
            moneyText.setText(formatter.format(sumAmount) + " đ");
            contentText.setText(paymentData.getTransId() + " " + paymentData.getInfo());
        } catch (Exception ignored) {
        }
        // The button text repeats the formatted amount with the currency suffix. The click
        // forwards every value read from the intent, so the next screen gets the same transaction.
        confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", PaymentHelper.appendFormatted(formatter, sumAmount, new StringBuilder(), " đ"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle arg = new Bundle();
                arg.putString("serviceType", serviceType);
                arg.putString("paymentType", paymentType);
                arg.putString("paymentSelected", "WALLET");
                arg.putInt("sumAmount", sumAmount);
                arg.putInt("channelId", 1);
                arg.putSerializable("historyDetail", historyDetail);
                arg.putSerializable("vietlottDataPayment", paymentData);
                Intent intent = new Intent(UIV3VietlottPaymentDetail.this, ActivityPaymentDetail.class);
                intent.putExtras(arg);
                startActivity(intent);
            }
        });

    }
}
