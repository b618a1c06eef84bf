package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentResultCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOkV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodVNA;
import com.brivinia.soft.vn.smartdealer.R;
import app.util2.FinishableFragment;
import app.payment.confirm.OpenCashInClickListener;
import app.payment.confirm.CashInRetryClickListener;
import app.payment.confirm.OpenCashOutClickListener;
import app.payment.confirm.HistoryAdapter;
import app.payment.confirm.AutoPayListFragment;
import app.payment.confirm.BillDetailListType;
import app.config.ApiConstants;

/**
 * This screen shows the final result of a transaction. Its layout and its retry actions depend on
 * the result flag and the transaction type read from the launching intent.
 */
public class ActivityPaymentResult extends BaseActivity {

    public UIV3Button button_continue;
    public UIV3IconButton button_reset;
    public UIV3NavigationBar navigationBar;
    public UIV3PaymentConfirmOk confirm_panel;
    public UIV3PaymentConfirmOkV2 confirm_panel_V2;

    public LinearLayout llCall, llCall2, lnAutoPay;
    public UIV3TextView resonFail;
    public UIV3Contacts contacts;


    /**
     * It starts empty, so if nothing sets it, it matches none of the CASHIN, CASHOUT or WALLET
     * checks and the generic failure branch runs.
     */
    public String button_type = "";
    public WalletBankCustom bankCustom;
    public long startTime = 0L;
    public String transactionId = "";
    public InquirePartnerResponse partnerResponse = null;
    public TopupSuccess topupSuccess = null;
    public boolean paymentResult = false;
    public ScrollView scrollBuycard;
    public TransferIBFTBank transferIBFTBank;
    public UIV3PaymentMethodVNA paymentMethodVNA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        button_continue = findViewById(R.id.button_continue);

        button_continue.setEnabledState(true, true);
        llCall = findViewById(R.id.llCall);
        llCall2 = findViewById(R.id.llCall2);

        final UIV3VNAPaymentResultCard cardResult = findViewById(R.id.vna_payment_result_card);
        scrollBuycard = findViewById(R.id.scrollBuycard);

        button_reset = findViewById(R.id.button_reset);
        // The retry button is hidden by default. Only the CASHIN, CASHOUT and WALLET failure
        // branches show it.
        button_reset.setVisibility(View.GONE);
        paymentMethodVNA = findViewById(R.id.vna_payment_method);

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishableFragment.launchHome(ActivityPaymentResult.this);
            }
        });

        lnAutoPay = findViewById(R.id.lnAutoPay);
        lnAutoPay.setOnClickListener(new AutoPayClickListener());

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);

        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityPaymentResult.this, ActivityHome.class);
                // Clearing the task leaves the home screen as the only activity, so back cannot
                // return into the finished payment flow.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        navigationBar.initialize();
        navigationBar.setTittle("Kết Quả Giao Dịch");

        confirm_panel = (UIV3PaymentConfirmOk) findViewById(R.id.confirm_panel);
        confirm_panel_V2 = (UIV3PaymentConfirmOkV2) findViewById(R.id.confirm_panel_v2);

        resonFail = findViewById(R.id.resonFail);

        // A missing "paymentResult" extra counts as a failure, so callers must set it to true to
        // get the success screen.
        paymentResult = getIntent().getBooleanExtra("paymentResult", false);

        //Xóa gift card đã chọn
        if(ApiConstants.selectedGiftCard != null)
            ApiConstants.selectedGiftCard = null;
        // The pending value and any selected gift card are cleared every time this screen opens,
        // whether the payment succeeded or failed.
        ApiConstants.pendingKeyB = "";

        if(paymentResult){
            confirm_panel.setStatus(R.drawable.ic_success_payment,
                    "Thanh Toán Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            readIntentData();
            // Payment details are shown only on success. The failure path shows the reason
            // instead.
            showPaymentDetails();
        }else{
            confirm_panel.setStatus(R.drawable.ic_uiv3_confirm_failed,
                    "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            // This runs before the button_type checks below, which depend on whatever it reads
            // from the intent.
            readIntentData();
            String reason = getIntent().getStringExtra("reason");
            // The reason may be null if the caller did not send one.
            confirm_panel.setResult(false, reason);
            // The match ignores case. Each typed branch replaces the generic failure title set
            // above, hides the continue button and shows a retry button, so the user leaves
            // through retry or the call row.
            if(button_type.equalsIgnoreCase("CASHIN")){
                resonFail.setText("Nạp tiền thất bại do: ");
                confirm_panel.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Nạp Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                button_reset.setVisibility(View.VISIBLE);
                llCall.setVisibility(View.VISIBLE);
                button_continue.setVisibility(View.GONE);
                button_reset.setReloadState("Thực Hiện Lại");
                button_reset.setOnClickListener(new OpenCashInClickListener(ActivityPaymentResult.this));
                llCall.setOnClickListener(new CashInRetryClickListener(ActivityPaymentResult.this));
            }else if(button_type.equalsIgnoreCase("CASHOUT")){
                resonFail.setText("Rút tiền thất bại do: ");
                confirm_panel.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Rút Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                button_reset.setVisibility(View.VISIBLE);
                button_continue.setVisibility(View.GONE);
                llCall.setVisibility(View.VISIBLE);

                button_reset.setReloadState("Thực Hiện Lại");
                button_reset.setOnClickListener(new OpenCashOutClickListener(ActivityPaymentResult.this));
                llCall.setOnClickListener(new HistoryAdapter(ActivityPaymentResult.this));
            } else if(button_type.equalsIgnoreCase("WALLET")){
                resonFail.setText("Chuyển tiền thất bại do: ");
                confirm_panel.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Chuyển Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                button_reset.setVisibility(View.VISIBLE);
                button_continue.setVisibility(View.GONE);
                llCall.setVisibility(View.VISIBLE);

                button_reset.setReloadState("Thực Hiện Lại");
                button_reset.setOnClickListener(new AutoPayListFragment(ActivityPaymentResult.this));
                llCall.setOnClickListener(new BillDetailListType(ActivityPaymentResult.this));
            } else {
                // The retry button stays hidden and continue stays visible here, so home is the
                // only way out.
                resonFail.setText("Thanh toán thất bại do: ");
                confirm_panel.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            }

        }

    }

}
