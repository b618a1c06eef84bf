/*
 * Confirmation screen shown before a repayment, built from a GetLoanInfo ("getLoanInfo") and a
 * CreateLoanInfo passed in the intent. onCreate picks which rows are visible from the repayment
 * type, fills the amount rows, and wires the payment button to CashOutSubmitClickListener with
 * this activity. When loanInfo is null, the full-repayment row layout is shown and every value
 * keeps its layout text.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.meltabex.listeners.CashOutSubmitClickListener;

import java.text.DecimalFormat;

public class ActivityMeltaBexPayment extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public GetLoanInfo loanInfo;
    public CreateLoanInfo createLoanInfo;

    public UIV3TextView bankAccountView;
    public UIV3TextView loanContractIdView;
    public UIV3TextView loanAmountView;
    public UIV3TextView debtView;
    public UIV3TextView paymentTypeView;
    public UIV3TextView originalAmountView;
    public UIV3TextView interestAmountView;
    public UIV3TextView overFeeView;
    public UIV3TextView feeAmountView;
    public UIV3TextView sumAmountView;
    public UIV3TextView noteView;

    public UIV3Button paymentButton;

    /**
     * Groups thousands with the default locale's separator and drops fractions, e.g. 1200000
     * becomes "1,200,000".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public String phoneNumber ="";

    public LinearLayout overFeeLayout;
    public LinearLayout interestAmountLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_payment);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) this.findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Thanh Toán Khoản Vay");
        navigationBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // loanInfo may be null and is checked below; createLoanInfo is only read inside the inner
        // try, so a missing one stops the filling at the loan amount row.
        loanInfo = (GetLoanInfo) getIntent().getSerializableExtra("getLoanInfo");
        createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
        SessionManager.getInstance(this).getUserId();
        phoneNumber = SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        noteView = (UIV3TextView) this.findViewById(R.id.textNote);
        paymentTypeView = (UIV3TextView) this.findViewById(R.id.tvPaymentType);
        loanContractIdView = (UIV3TextView) this.findViewById(R.id.tvLoanContractId);
        loanAmountView = (UIV3TextView) this.findViewById(R.id.tvLoanAmount);
        originalAmountView = (UIV3TextView) this.findViewById(R.id.tvOriginalAmount);
        interestAmountView = (UIV3TextView) this.findViewById(R.id.tvInterestAmount);
        debtView = (UIV3TextView) this.findViewById(R.id.tvDebt);
        overFeeView = (UIV3TextView) this.findViewById(R.id.tvOverFee);
        feeAmountView = (UIV3TextView) this.findViewById(R.id.tvFeeAmount);
        sumAmountView = (UIV3TextView) this.findViewById(R.id.tvSumAmount);
        bankAccountView = (UIV3TextView) this.findViewById(R.id.tvBankAccount);
        overFeeLayout = (LinearLayout) this.findViewById(R.id.llOverFee);
        interestAmountLayout = (LinearLayout) this.findViewById(R.id.llInterestAmount);


        // A non-null loanInfo must have a non-null repayment type, since this comparison is
        // outside any try. "PART" hides the overdue fee and interest rows and shows the note; any
        // other type, or no loanInfo, does the reverse.
        if (loanInfo != null && loanInfo.getRepaymentType().equalsIgnoreCase("PART")){
            overFeeLayout.setVisibility(View.GONE);
            interestAmountLayout.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
        }else {
            overFeeLayout.setVisibility(View.VISIBLE);
            interestAmountLayout.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);
        }



        paymentButton = (UIV3Button) this.findViewById(R.id.button_payment);
        paymentButton.setBackground(getDrawable(R.drawable.rounded_background_green_btn));
        // The listener is built with this activity, so the submit step can reach loanInfo,
        // createLoanInfo and phoneNumber.
        paymentButton.setOnClickListener(new CashOutSubmitClickListener(this));


        if (loanInfo != null){
            // Only "FULL", in any case, is labelled full payment; "PART" and any unknown type are
            // labelled partial payment.
            if (loanInfo.getRepaymentType().equalsIgnoreCase("FULL")) {
                paymentTypeView.setText("Trả toàn bộ");
            }else {
                paymentTypeView.setText("Trả một phần");
            }

            // Rows are filled in order. If a getter or format call throws, the rows already set
            // keep their values and the rest keep layout text. For example, a null createLoanInfo
            // leaves bank account and contract number filled but no amounts.
            try{
                bankAccountView.setText(loanInfo.getBankAccount());
                loanContractIdView.setText(loanInfo.getContractNumber());
                loanAmountView.setText(amountFormat.format(createLoanInfo.getTotalLoanAmount()) + " đ");
                originalAmountView.setText(amountFormat.format(loanInfo.getOriginalAmount()) + " đ");
                interestAmountView.setText(amountFormat.format(loanInfo.getInterestAmount()) + " đ");
                debtView.setText(amountFormat.format(loanInfo.getRemainAmount()) + " đ");
                try{
                    // The overdue amount is parsed from a String, e.g. "250000" becomes "250,000
                    // đ". A null, empty or non-numeric value, or one beyond int range, falls back
                    // to "0 đ" without stopping the outer block.
                    overFeeView.setText(amountFormat.format(Integer.parseInt(loanInfo.getOverDueAmount())) + " đ");
                }catch (Exception e){
                    overFeeView.setText("0 đ");
                }

                // Total and fee are set last, so a failure earlier in this block leaves both
                // showing their layout text.
                sumAmountView.setText(amountFormat.format(loanInfo.getTotalAmount()) + " đ");
                feeAmountView.setText(amountFormat.format(loanInfo.getFeeAmount()) + " đ");
            }catch (Exception e){

            }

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
