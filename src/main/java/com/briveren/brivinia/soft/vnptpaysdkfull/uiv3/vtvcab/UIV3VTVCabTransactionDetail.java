/*
 * Shows a VTVCab bill for confirmation: customer ID, province name and amount are read from the
 * launching intent's extras. Tapping the pay button forwards the serialized inquiry response to a
 * payment screen. When Utility.isServiceChannelEnabled returns true, that screen is
 * ActivityPaymentDetail with the wallet preselected. Otherwise it is
 * ActivityPaymentMethodSelection, where the user chooses a method. Both paths take the amount from
 * the response's bill amount, not from the sumAmount extra shown on screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.util.PaymentHelper;

import java.text.DecimalFormat;

public class UIV3VTVCabTransactionDetail extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3TextView customerIdView, providerView, amountView;
    public UIV3PaymentConfirmButton paymentButton;
    public InquirePartnerResponse inquireResponse;
    /**
     * Groups digits by thousands with the default locale's separator, e.g. 1500000 becomes
     * "1,500,000" where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public String serviceType;
    public String provinceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_vtvcab_transaction_detail);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình VTV Cab");

        customerIdView = findViewById(R.id.tvID);
        providerView = findViewById(R.id.text_ncc);
        amountView = findViewById(R.id.tvMoney);
        paymentButton = findViewById(R.id.btnNext);


        Intent intent = getIntent();
        // A missing extra yields 0, so the screen then shows a zero amount.
        int sumAmount = getIntent().getIntExtra("sumAmount", 0);
        String paymentType = getIntent().getStringExtra("paymentType");
        // The pay click reads this response's bill amount, so callers must supply this extra.
        inquireResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
        String provinceName = getIntent().getStringExtra("provinceName");
        provinceId = getIntent().getStringExtra("provinceId");
        String billMonth = getIntent().getStringExtra("billMonth");
        serviceType = getIntent().getStringExtra("serviceType");
        String customerId = getIntent().getStringExtra("customerId");

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        customerIdView.setText(customerId);
        providerView.setText(provinceName);
        // The label and the pay button below both use this same formatted sumAmount.
        amountView.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), " đ"));

        paymentButton.configureButton("Thanh Toán",
                PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), " đ"),
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // The returned flag decides whether the method choice is skipped and the
                        // wallet is used directly.
                        if (Utility.isServiceChannelEnabled(UIV3VTVCabTransactionDetail.this)) {
                            intent = new Intent(UIV3VTVCabTransactionDetail.this, ActivityPaymentDetail.class);
                            intent.putExtra("inquirePartnerResponse", inquireResponse);
                            intent.putExtra("paymentType", "VTVCAB");
                            // Integer.parseInt throws NumberFormatException if the bill amount is
                            // not a plain integer string, for example one containing separators.
                            intent.putExtra("sumAmount", Integer.parseInt(inquireResponse.getBillAmount()));
                            intent.putExtra("serviceType",serviceType);
                            intent.putExtra("provinceId",provinceId);
                            // These four extras preset the payment detail screen to the wallet
                            // channel, so no method selection step follows.
                            intent.putExtra("bankName", "Tài khoản ví điện tử");
                            intent.putExtra("isWallet", true);
                            intent.putExtra("channelId", 1);
                            intent.putExtra("paymentSelected", "WALLET");
                        } else {
                            // This branch sends only the inquiry data, leaving the choice of bank
                            // or wallet to the next screen.
                            intent = new Intent(UIV3VTVCabTransactionDetail.this, ActivityPaymentMethodSelection.class);
                            intent.putExtra("inquirePartnerResponse", inquireResponse);
                            intent.putExtra("sumAmount", Integer.parseInt(inquireResponse.getBillAmount()));
                            intent.putExtra("provinceId",provinceId);
                            intent.putExtra("serviceType",serviceType);
                            intent.putExtra("paymentType","VTVCAB");
                        }
                        startActivity(intent);
                    }
                });

        // The background is set after configureButton, so this drawable is the one in place when
        // hideIcon is called.
        paymentButton.getButton().setBackground(getDrawable(R.drawable.bkg_uiv3_one_button_blue));
        paymentButton.getButton().hideIcon();
    }
}
