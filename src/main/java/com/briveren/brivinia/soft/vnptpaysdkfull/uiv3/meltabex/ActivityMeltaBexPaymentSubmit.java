/*
 * Shows a read-only confirmation screen for repaying a loan from the wallet balance. onCreate
 * reads three serialized loan objects from the launching intent, and the user's name and available
 * balance from the session. It then fills in three parts of the screen: the pay button with the
 * formatted total, the money-source card with the balance, and a column of label/value rows
 * describing the repayment. The pay action goes to a CashOutConfirmClickListener built with this
 * activity, and the request and loan data sit in public fields of this activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.listeners.CashOutConfirmClickListener;
import app.session.SessionManager;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

import java.text.DecimalFormat;

public class ActivityMeltaBexPaymentSubmit extends BaseActivity {

    public UIV3MoneySourceCard moneySourceCard;
    /**
     * Groups thousands and drops decimals, using the default locale's separator. For example,
     * 1500000 becomes "1,500,000" where the locale groups with commas. The same format is reused
     * for the button amount, the balance and the amount row.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public UIV3NavigationBar navigationBar;
    public LinearLayout inputLayout;


    public CashOutToLoanRequest cashOutRequest;

    public CreateLoanInfo createLoanInfo;
    public GetLoanInfo getLoanInfo;


    public String customerName = "", balance = "";
    public Typeface typeface;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_payment_submit);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Thanh Toán");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The three extras are read under these exact keys. cashOutRequest is dereferenced when
        // the pay button is configured, before any null check, so the starting intent must supply
        // it.
        cashOutRequest = (CashOutToLoanRequest) getIntent().getSerializableExtra("cashOutToLoanRequest");

        createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");

        getLoanInfo = (GetLoanInfo) getIntent().getSerializableExtra("getLoanInfo");


        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        customerName = SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();
        balance = SessionManager.getInstance(this).getAvailableBalance2();

        UIV3PaymentConfirmButton continueButton = findViewById(R.id.button_continue);
        StringBuilder amountBuilder = new StringBuilder();
        continueButton.configureButton("Thanh To\u00E1n", PaymentHelper.formatNumberToString(amountFormat, this.cashOutRequest.getTotalAmount(), amountBuilder, " đ"), true, new CashOutConfirmClickListener(this));


        moneySourceCard = findViewById(R.id.money_source_card);

        // balance must be a plain integer string, because Long.parseLong turns it into a number
        // before formatting. For example, "250000" shows as "250,000 đ".
        moneySourceCard.bindSourceCard("Ví VNPT Pay ", "S\u1ED1 d\u01B0 : ", amountFormat.format(Long.parseLong(balance)) + " đ", null, R.drawable.ic_vnpt_home);
        moneySourceCard.hideExtras();

        String content;
        inputLayout = findViewById(R.id.lnInput);

         // A repay type of PART, compared case-insensitively, selects the partial early-repayment
         // text, and any other value selects the full early-repayment text. An exception anywhere
         // in this block is swallowed, so rows added before it stay on screen and later ones are
         // not added.
         try {
      if(cashOutRequest != null && cashOutRequest.getRepayType().equalsIgnoreCase("PART")) {
          content = "Trả nợ trước hạn một phần HĐ vay số " + getLoanInfo.getContractNumber();
      }else {

          content = "Trả nợ trước hạn toàn bộ HĐ vay số " + getLoanInfo.getContractNumber();

      }

            // Rows are appended in this fixed order, each as a label/value pair. The transaction
            // amount row is coloured blue and the fee row green.
            inputLayout.addView(DeviceUtils.createSplitRow(this, "Tài khoản trả nợ", getLoanInfo.getBankAccount(), R.color.colorTextPrimary, typeface));
            inputLayout.addView(DeviceUtils.createSplitRow(this, "Ngân hàng", createLoanInfo.getBankCode(), R.color.colorTextPrimary, typeface));
            inputLayout.addView(DeviceUtils.createSplitRow(this, "Tên khách hàng", customerName, R.color.colorTextPrimary, typeface));
            inputLayout.addView(DeviceUtils.createSplitRow(this, "Dịch vụ", "Cho vay tiêu dùng", R.color.colorTextPrimary, typeface));
            inputLayout.addView(DeviceUtils.createSplitRow(this, "Nội dung", content, R.color.colorTextPrimary, typeface));
            inputLayout.addView(DeviceUtils.createSplitRow(this, "Số tiền giao dịch", amountFormat.format(cashOutRequest.getTotalAmount()) + " đ", R.color.colorBlue, typeface));
            inputLayout.addView(DeviceUtils.createSplitRow(this, "Phí giao dịch", "Miễn phí", R.color.green, typeface));

        } catch (Exception ex) {
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
