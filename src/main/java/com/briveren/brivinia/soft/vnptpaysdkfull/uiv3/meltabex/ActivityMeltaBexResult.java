/*
 * Shows the result of a loan application. onCreate reads the boolean extra "loanResult" and the
 * string extra "message" from the launching intent and fills the confirm panel of the shared
 * result layout with a success or failure status. On success a thank-you text saying the credit
 * check is in progress is added to the panel's content container. On failure the panel shows the
 * supplied rejection reason, or a fixed not-eligible text when the message is null or empty. The
 * continue button and the navigation back arrow both clear the task and open ActivityHome, while
 * the hardware back key only finishes with RESULT_OK.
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

public class ActivityMeltaBexResult extends BaseActivity {
    public UIV3Button continueButton;
    public UIV3IconButton resetButton;
    public UIV3PaymentConfirmOk confirmPanel;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView failReasonView;
    /**
     * Starts false, so a missing "loanResult" extra is displayed as a rejected application.
     */
    public boolean loanSuccess = false;
    /**
     * Overwritten in onCreate by getStringExtra, which gives null when the launcher did not supply
     * "message"; the failure branch treats null the same as an empty string.
     */
    public String failMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_result);
        continueButton =  findViewById(R.id.button_continue);
        continueButton.setEnabledState(true,true);
        resetButton =  findViewById(R.id.button_reset);
        // Hidden before the branch, so the reset button is never visible on this screen.
        resetButton.setVisibility(View.GONE);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMeltaBexResult.this,ActivityHome.class);
                // Clearing the task means ActivityHome becomes the only activity, so the user
                // cannot go back to the application flow that led here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent);
                finish();
            }
        });
        navigationBar = findViewById(R.id.navigation);
        // Mirrors the continue button: the on-screen back arrow also restarts ActivityHome in a
        // cleared task instead of returning to the previous screen.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMeltaBexResult.this,ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent);
                finish();
            }
        });
        navigationBar.applyResultStyle();
        navigationBar.setTittle("Kết Quả Đăng Ký Hồ Sơ Vay");
        confirmPanel = findViewById(R.id.confirm_panel);
        failReasonView = findViewById(R.id.resonFail);
        confirmPanel = findViewById(R.id.confirm_panel);
        if (getIntent() != null){
            // A missing extra gives the default false and so leads to the failure branch.
            loanSuccess =  getIntent().getBooleanExtra("loanResult",false);
        }
        failMessage = getIntent().getStringExtra("message");
        // The branch decides both the header (icon, title, top background) and what goes into the
        // panel body: a thank-you text on success, a reason text on failure.
        if (loanSuccess){
            confirmPanel.setStatus(R.drawable.ic_success_payment, "Đăng Ký Vay Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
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
            text.setText("Cảm ơn Quý Khách đã đăng ký và xác nhận vay vốn thành công tại Northwind Bank. Hệ thống Northwind Bank đang thực hiện tra cứu thông tin quan hệ tín dụng của Quý khách và sẽ thông báo đến Quý khách ngay khi có kết quả");
            text.setLayoutParams(params);
            text.applyStyle(1, 14, R.color.neural_600);
            mainContainer.addView(text);
            // The new container is appended to the panel's contentContainer, placing the text
            // inside the confirm panel under its status header.
            confirmPanel.contentContainer.addView(mainContainer);
        } else{
            confirmPanel.setStatus(R.drawable.ic_uiv3_confirm_failed, "Đăng Ký Vay Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            // Labels the reason line; the reason itself is passed to the panel by
            // confirmPanel.setResult below.
            failReasonView.setText("Hồ sơ đăng ký vay bị từ chối do: ");
            // transation fail case
            confirmPanel.setStatus(R.drawable.ic_uiv3_confirm_failed, "Đăng Ký Vay Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            String message = "Hồ sơ của Quý khách không đủ điều kiện vay vốn. Cảm ơn Quý khách đã sử dụng dịch vụ!";
            // For example, a "message" extra of "Income too low" replaces the default not-eligible
            // sentence, while a null or empty one keeps it.
            if(!TextUtils.isEmpty(failMessage)) {
                message = failMessage;
            }
            confirmPanel.setResult(false, message);
        }
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }
    @Override
    public void onBackPressed() {
        // Reports RESULT_OK for both outcomes and then finishes; unlike the on-screen buttons, it
        // does not open ActivityHome.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
