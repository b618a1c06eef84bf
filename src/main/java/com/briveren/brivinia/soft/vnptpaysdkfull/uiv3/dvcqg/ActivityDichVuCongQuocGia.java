/*
 * Shows a guide screen for paying public-service fees: a titled navigation bar, two instruction
 * lines with bold parts, and a next button. The bar's back button goes through onBackPressed. The
 * next button's click is handled by DvcqgHomeClickListener, which is given this activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.dvcqg;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import com.payment.mobile.soft.sdkfull.ui.publicservice.DvcqgHomeClickListener;

public class ActivityDichVuCongQuocGia extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3Button nextButton;
    public UIV3TextView guidanceTextOne, guidanceTextTwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dich_vu_cong_quoc_gia);
        // The light-status-bar flag asks the system for dark status bar icons, which suits a light
        // background behind the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // REGISTER NAVIGATION BAR
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Dịch Vụ Công Quốc Gia");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending the bar's back button through onBackPressed makes it behave like the
                // system back key, so an override of that method applies to both.
                ActivityDichVuCongQuocGia.this.onBackPressed();
            }
        });

        // Session values are read here but their results are not used
        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        guidanceTextOne = (UIV3TextView) findViewById(R.id.tvB1);
        guidanceTextTwo = (UIV3TextView) findViewById(R.id.tvB2);

        // Html.fromHtml turns the b tags into bold spans, so only the quoted button and menu names
        // appear bold.
        guidanceTextOne.setText(Html.fromHtml("Bấm <b>Truy Cập Cổng Dịch Vụ Công Quốc Gia</b>"));
        guidanceTextTwo.setText(Html.fromHtml("Lựa chọn <b>Thanh toán trực tuyến -> Thanh toán phí/lệ phí dịch vụ công</b>"));

        nextButton = (UIV3Button) findViewById(R.id.btnNext);
        // The button is enabled from the start because this screen has no input to check before
        // continuing.
        nextButton.setEnabledState(true, true);
        nextButton.setOnClickListener(new DvcqgHomeClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
