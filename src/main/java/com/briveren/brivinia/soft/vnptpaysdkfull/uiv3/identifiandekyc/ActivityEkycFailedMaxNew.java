/*
 * Shows the result screen for an identity verification rejected because the document number has
 * reached its maximum of verified wallet accounts. It sets the navigation title and a reason
 * heading, then adds an ErrorResultView with the limit message and a transparent spacer to the
 * content container. It also shows a support panel whose button opens the phone dialer with the
 * hotline number. The home button starts ActivityHome in a fresh task. Back, from the hardware key
 * or the navigation bar, goes through AppUtils.onEkycResultBackPressed before finishing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.ui.billing.ErrorResultView;

public class ActivityEkycFailedMaxNew extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_fail_max);

        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        View.OnClickListener listenerBack = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the bar's back arrow to the overridden onBackPressed, so both ways out
                // share the same exit.
                onBackPressed();
            }
        };
        navigationBar.backButton.setOnClickListener(listenerBack);
        navigationBar.showBackButton();
        navigationBar.setTittle("Xác Thực Tài Khoản");

        UIV3TextView textView = findViewById(R.id.resonFail);
        String textClear = "Định Danh Thất Bại Do: ";
        textView.setText(textClear);

        UIV3Button btnBackHome = (UIV3Button) findViewById(R.id.tvGoHome);
        btnBackHome.setEnabledState(true, true);

        btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(ActivityEkycFailedMaxNew.this, ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task,
                // including this verification flow, so home becomes the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout layoutDetail = findViewById(R.id.container_content);
        ErrorResultView errorResultView = new ErrorResultView(this);
        errorResultView.setReason("Bạn đã định danh tối đa 03 tài khoản ví cho số giấy tờ này. Vui lòng gọi CSKH của chúng tôi để được hỗ trợ.");
        // addView appends after any children the container already has from the layout, so the
        // error view sits below them.
        layoutDetail.addView(errorResultView);

        // An empty view that serves only as a vertical gap after the error view.
        View view = new View(this);
        // Converts the dimen_12_dp resource to whole pixels, truncated, for the spacer's height.
        int marginView = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
        LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginView);
        view.setLayoutParams(paramsView);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        layoutDetail.addView(view);

        UIV3GuideWarningWithTextButton warningView = findViewById(R.id.tvWarning);
        warningView.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi qua tổng đài 18005550 (nhánh số 3).");
        warningView.setTextButton("Hỗ trợ ngay");
        warningView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and needs no call permission; the user
                // still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18005550"));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        AppUtils.onEkycResultBackPressed(this);
        finish();
    }
}
