/*
 * Shows the result of an early loan repayment. onCreate reads the boolean extra "repaymentResult"
 * and the string extra "message" from the launching intent and fills the confirm panel of the
 * shared result layout. On success it shows a success header and adds a one-line explanation to
 * the panel's content container. On failure it shows a failure header and the supplied reason, or
 * a generic text when the message is null or empty. The continue button and the navigation bar's
 * back arrow both restart ActivityHome in a fresh task, while the hardware back key only finishes
 * with RESULT_OK.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.brivinia.soft.vn.smartdealer.R;

public class ActivityMeltaBexRepaymentResult extends BaseActivity {
    public UIV3Button continueButton;
    public UIV3IconButton resetButton;
    public UIV3PaymentConfirmOk confirmPanel;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView failReasonView;
    /**
     * Defaults to false, so a launch without the "repaymentResult" extra is shown as a failure.
     */
    public boolean repaymentSuccess = false;
    /**
     * onCreate replaces this with the "message" extra, which is null when the extra is absent; the
     * failure branch checks it with TextUtils.isEmpty, so null and "" are handled alike.
     */
    public String failMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_result);
        continueButton =  findViewById(R.id.button_continue);
        continueButton.setEnabledState(true,true);
        resetButton =  findViewById(R.id.button_reset);
        // Hidden up front, so the reset button stays hidden whichever branch runs below.
        resetButton.setVisibility(View.GONE);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMeltaBexRepaymentResult.this,ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the existing task
                // before ActivityHome starts, so back from home cannot return to this result
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent);
                finish();
            }
        });
        navigationBar = findViewById(R.id.navigation);
        // The on-screen back arrow navigates exactly like the continue button, to a cleared task
        // with ActivityHome; only the hardware back key differs.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMeltaBexRepaymentResult.this,ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent);
                finish();
            }
        });
        navigationBar.applyResultStyle();
        navigationBar.setTittle("Kết Quả Giao Dịch");
        confirmPanel = findViewById(R.id.confirm_panel);
        failReasonView = findViewById(R.id.resonFail);
        confirmPanel = findViewById(R.id.confirm_panel);
        if (getIntent() != null){
            // The default of false applies when the extra is missing, which treats that case as a
            // failed repayment.
            repaymentSuccess =  getIntent().getBooleanExtra("repaymentResult",false);
        }
        failMessage = getIntent().getStringExtra("message");
        if (repaymentSuccess){
            confirmPanel.setStatus(R.drawable.ic_success_payment, "Thanh Toán Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            // transation ok case
            continueButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.GONE);
            View divider = new View(this);
            int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
            dividerParams.setMargins(0, 10, 0, 10);
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(getResources().getColor(R.color.gray_border));
            LinearLayout mainContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
            UIV3TextView text = new UIV3TextView(this);
            text.setText("Quý khách đã trả nợ trước hạn khoản vay thành công.");
            text.setLayoutParams(params);
            text.applyStyle(1, 14, R.color.neural_600);
            mainContainer.addView(text);
            // The text is wrapped in its own LinearLayout and appended to the panel's
            // contentContainer, so it appears inside the confirm panel rather than in the
            // activity's root layout.
            confirmPanel.contentContainer.addView(mainContainer);
        } else{
            confirmPanel.setStatus(R.drawable.ic_uiv3_confirm_failed, "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            failReasonView.setText("Trả nợ thất bại do: ");
            // transation fail case
            confirmPanel.setStatus(R.drawable.ic_uiv3_confirm_failed, "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            String message = "Thanh toán thất bại";
            // For example, a null or empty "message" extra leaves the generic failure text, while
            // a non-empty value such as "Insufficient balance" replaces it as given.
            if(!TextUtils.isEmpty(failMessage)) {
                message = failMessage;
            }
            // This is the panel's own setResult, which receives false and the chosen text; it is
            // unrelated to Activity.setResult.
            confirmPanel.setResult(false, message);
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }
    @Override
    public void onBackPressed() {
        // The hardware back key reports RESULT_OK to the caller whether or not the repayment
        // succeeded, then closes this screen without opening ActivityHome.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
