/*
 * Click listener tied to an ActivityDichVuCongQuocGia: each click builds an Intent for
 * UIV3MerchantListWebviewActivity, puts a fixed page address and screen title in its URL and TITLE
 * extras, and starts it from that activity.
 */
package com.payment.mobile.soft.sdkfull.ui.publicservice;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3MerchantListWebviewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;

public class DvcqgHomeClickListener implements View.OnClickListener {

    /**
     * Serves both as the Intent's context and as the component that starts the web-view screen, so
     * it must be non-null when a click arrives.
     */
    public final ActivityDichVuCongQuocGia activity;

    public DvcqgHomeClickListener(ActivityDichVuCongQuocGia activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the public-service home page inside UIV3MerchantListWebviewActivity, passing the
        // address and screen title as the URL and TITLE extras.
        final Intent webviewIntent = new Intent(this.activity, UIV3MerchantListWebviewActivity.class);
        webviewIntent.putExtra("URL", "https://dichvucong.gov.vn/p/home/dvc-trang-chu.html");
        webviewIntent.putExtra("TITLE", "Dịch Vụ Công Quốc Gia");
        this.activity.startActivity(webviewIntent);
    }
}
