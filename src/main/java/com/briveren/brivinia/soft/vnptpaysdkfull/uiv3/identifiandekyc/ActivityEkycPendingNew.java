/*
 * Shows the result screen after identity documents have been sent and are awaiting review. It sets
 * the navigation title and the submission message. A home button restarts SDKActivityHome as the
 * only activity in a fresh task, and a support panel's button opens the dialer with the hotline
 * number. Back, from the hardware key or the bar's arrow, calls AppUtils.onEkycResultBackPressed
 * and then finishes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.SDKActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

public class ActivityEkycPendingNew extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_pending);

        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        View.OnClickListener listenerBack = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
        navigationBar.backButton.setOnClickListener(listenerBack);
        // showBackButton is not called here, so whether the arrow is visible depends on the bar's
        // own default.
        navigationBar.setTittle("Xác Thực Tài Khoản");

        UIV3TextView textView = findViewById(R.id.resonFail);
        textView.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ sớm phản hồi cho bạn khi thông tin tài khoản được xác thực.");

        UIV3Button btnBackHome = (UIV3Button) findViewById(R.id.tvGoHome);
        btnBackHome.setEnabledState(true, true);

        // Clearing the task means this pending screen and the earlier verification screens are
        // gone once home opens.
        btnBackHome.setOnClickListener(v -> {
            Intent intent = new Intent(ActivityEkycPendingNew.this, SDKActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });

        UIV3GuideWarningWithTextButton warningView = findViewById(R.id.tvWarning);
        warningView.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi qua tổng đài 18005550 (nhánh số 3).");
        warningView.setTextButton("Hỗ trợ ngay");
        warningView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the number already filled in; nothing is dialled until the
                // user confirms.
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
        // The helper runs first and finish follows whatever it does, so this screen always closes
        // on back.
        AppUtils.onEkycResultBackPressed(this);
        finish();
    }
}
