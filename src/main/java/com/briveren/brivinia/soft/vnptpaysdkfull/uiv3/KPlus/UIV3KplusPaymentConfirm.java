/*
 * Shows the confirmation screen for a TV-subscription bill and then sends the user on to pay it.
 * onCreate reads the customer, province, bill month and inquiry response from the launching Intent
 * and fills the labels. It parses the response's options string to override package, deadline and
 * cycle, then formats the bill amount. The confirm button opens either the wallet payment detail
 * screen directly or the payment-method selection screen. Which one depends on
 * Utility.isServiceChannelEnabled at click time. The caller must put a non-null
 * "inquirePartnerResponse" whose bill amount is a plain decimal integer, because onCreate
 * dereferences and parses it without checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus;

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

public class UIV3KplusPaymentConfirm extends BaseActivity {
    public UIV3NavigationBar navigationBar;

    public UIV3TextView customerIdView;
    public UIV3TextView providerView;
    public UIV3TextView packageView;
    public UIV3TextView deadlineView;
    public UIV3TextView cycleView;
    public UIV3TextView moneyView;

    public UIV3PaymentConfirmButton confirmButton;
    public InquirePartnerResponse partnerResponse;

    public String serviceType;
    public String paymentType;
    public String provinceId;

    /**
     * Groups the integer part by thousands and drops decimals, e.g. 150000 becomes "150,000", with
     * the separator taken from the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_kplus_payment_confirm);

        navigationBar = (UIV3NavigationBar) this.findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình K+");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3KplusPaymentConfirm.this.finish();
            }
        });

        customerIdView = findViewById(R.id.tvID);
        providerView = findViewById(R.id.text_ncc);
        packageView = findViewById(R.id.tvGoiCuoc);
        deadlineView = findViewById(R.id.tvDeadline);
        cycleView = findViewById(R.id.tvChuKyCuoc);
        moneyView = findViewById(R.id.tvMoney);

        Intent intent = this.getIntent();

        confirmButton = findViewById(R.id.btnNext);
        paymentType = intent.getStringExtra("paymentType");
        // Stored in a field because the click listener below forwards the same object to the next
        // screen.
        partnerResponse = (InquirePartnerResponse) intent.getSerializableExtra("inquirePartnerResponse");
        // The value read from "provinceName" is shown in the provider label.
        String providerName = intent.getStringExtra("provinceName");
        provinceId = intent.getStringExtra("provinceId");
        String billCycle = intent.getStringExtra("billMonth");
        serviceType = intent.getStringExtra("serviceType");
        String customerNumber = intent.getStringExtra("customerId");

        customerIdView.setText(customerNumber);
        providerView.setText(providerName);
        // Set first from the "billMonth" extra; the third options segment below overwrites it when
        // present.
        cycleView.setText(billCycle);
        // Options look like "key:package;key:deadline;key:cycle"
        String options = partnerResponse.getOptions();
        if (options != null) {
            String[] listBillInfor = options.split(";");
            // Fewer than three segments leaves package, deadline and cycle as they were. With
            // "x:P1;y:D1;z:C1", package shows P1, deadline D1 and cycle C1.
            if(listBillInfor.length >= 3) {
                String[] packageMonth = listBillInfor[0].split(":");
                // Only index 1 is used, so a segment with no colon leaves its view untouched, and
                // "k:a:b" shows just "a".
                if (packageMonth.length >= 2) {
                    packageView.setText(packageMonth[1]);
                }
                String[] deadline = listBillInfor[1].split(":");
                if (deadline.length >= 2) {
                    deadlineView.setText(deadline[1]);
                }
                String[] billCycleInfor = listBillInfor[2].split(":");
                if (billCycleInfor.length >= 2) {
                    cycleView.setText(billCycleInfor[1]);
                }
            }
        }
        // parseInt throws NumberFormatException if the bill amount has a decimal point, grouping
        // or other non-digit text, so this screen crashes on such a response.
        moneyView.setText(PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(partnerResponse.getBillAmount()), new StringBuilder(), " đ"));

        confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(partnerResponse.getBillAmount()), new StringBuilder(), " đ"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // This check runs on every tap, not once in onCreate.
                if(Utility.isServiceChannelEnabled(UIV3KplusPaymentConfirm.this)) {
                    // The wallet branch passes bank name, isWallet, paymentSelected "WALLET" and
                    // channelId 1 in addition to the common extras; the selection branch passes
                    // only the common ones. The detail screen must accept this fuller key set.
                    intent = new Intent(UIV3KplusPaymentConfirm.this, ActivityPaymentDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                    // Strings stored with putSerializable can still be read back with getString,
                    // because the stored object is a String.
                    bundle.putSerializable("paymentType", paymentType);
                    bundle.putInt("sumAmount", Integer.parseInt(partnerResponse.getBillAmount()));
                    bundle.putSerializable("serviceType", serviceType);
                    bundle.putString("provinceId", provinceId);
                    bundle.putString("bankName", "Tài khoản ví điện tử");
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentSelected", "WALLET");
                    bundle.putInt("channelId", 1);
                    intent.putExtras(bundle);
                }else {
                    intent = new Intent(UIV3KplusPaymentConfirm.this, ActivityPaymentMethodSelection.class);
                    intent.putExtra("inquirePartnerResponse", partnerResponse);
                    intent.putExtra("sumAmount", Integer.parseInt(partnerResponse.getBillAmount()));

                    intent.putExtra("paymentType", paymentType);

                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("serviceType", serviceType);
                }
                // This screen is not finished, so back from the next screen returns here.
                startActivity(intent);
            }
        });
    }
}
