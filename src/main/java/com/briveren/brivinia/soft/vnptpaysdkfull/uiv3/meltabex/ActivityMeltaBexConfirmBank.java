/*
 * Shows the loan offer from a CreateLoanResponseData extra so the user can confirm it before going
 * on. onCreate fills the amount, term, bank account, repayment, interest and purpose fields from
 * that response. It makes the policy phrase tappable through PolicyLinkSpan and passes continue
 * clicks to ConfirmLoanBankClickListener along with this activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ScrollView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.meltabex.listeners.PolicyLinkSpan;
import app.meltabex.listeners.ConfirmLoanBankClickListener;

import java.text.DecimalFormat;

public class ActivityMeltaBexConfirmBank extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public LoanDataInfo loanData;

    public UIV3TextView policyText;
    public UIV3Button continueButton;

    public CreateLoanResponseData loanResponse;

    /**
     * Thousands grouping as on the other confirm screen, used here only for the loan amount.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loan_online_confirm_bank);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Vay Vốn");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        policyText = (UIV3TextView) findViewById(R.id.text_policy);

        SpannableString spannableString = new SpannableString("Khi chọn xác nhận bạn đã đồng ý với Điều khoản & Điều kiện của SeABank");
        ClickableSpan clickableSpan = new PolicyLinkSpan(ActivityMeltaBexConfirmBank.this);
        // This sentence has the same first 58 characters as the one on the other confirm screen,
        // so offsets 35 to 58 cover the same terms phrase. Editing the text means recomputing
        // them.
        spannableString.setSpan(clickableSpan, 35, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        policyText.setText(spannableString);
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);

        loanData = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");
        // Every displayed value comes from loanResponse and is read directly below, so a missing
        // extra makes onCreate throw. loanData is only stored in its field.
        loanResponse = (CreateLoanResponseData) getIntent().getSerializableExtra("createLoanResponseData");

        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);

        ((UIV3TextView) findViewById(R.id.tvLoanAmount)).setText(formatter.format(loanResponse.getAmount()) + " đ");
        ((UIV3TextView) findViewById(R.id.tvMonthAmount)).setText(loanResponse.getLoanTerm() + " Tháng");

        ((UIV3TextView) findViewById(R.id.tvBankAccount)).setText(loanResponse.getBankAccount());
        ((UIV3TextView) findViewById(R.id.tvRepaymentDate)).setText(loanResponse.getRepaymentDate());
        ((UIV3TextView) findViewById(R.id.tvRepaymentType)).setText(loanResponse.getRepaymentType());
        ((UIV3TextView) findViewById(R.id.tvFormula)).setText(loanResponse.getFormula());
        ((UIV3TextView) findViewById(R.id.tvInterestRate)).setText(loanResponse.getInterestRate());
        ((UIV3TextView) findViewById(R.id.tvMoneyType)).setText(loanResponse.getMoneyType());
        ((UIV3TextView) findViewById(R.id.tvPurpose)).setText(loanResponse.getPurpose());

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button is disabled and then enabled again in the same call, so it is enabled once
        // the screen shows. Taps go to ConfirmLoanBankClickListener.
        continueButton.setEnabledState(false, false);

        continueButton.setOnClickListener(new ConfirmLoanBankClickListener(ActivityMeltaBexConfirmBank.this));

        continueButton.setEnabledState(true, true);

    }

    /**
     * Plain delegation; the navigation bar's back button also calls this method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
