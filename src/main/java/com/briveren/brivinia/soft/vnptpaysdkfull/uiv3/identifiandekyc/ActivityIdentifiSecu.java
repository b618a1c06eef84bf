/*
 * Shows a fixed account-protection screen with a titled navigation bar, two info rows and one
 * button. The rows list the personal details asked of Vietnamese and of foreign individuals, and
 * the button opens a legal document in an outside app. Nothing is loaded or stored, and all
 * content is set in onCreate.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class ActivityIdentifiSecu extends BaseActivity {

    /**
     * Returns true so the base activity treats this screen as part of identification.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifi_secure);
        UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.setTittle("Bảo Vệ Tài Khoản");
        // Routes the bar's back arrow through onBackPressed, so it acts the same as the system
        // back key.
        nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both rows share one DEACTIVE state and nothing here changes it, so they only show
        // information and are never checked off.
        UIV3TextViewCheckPassWord.CheckState state = UIV3TextViewCheckPassWord.CheckState.DEACTIVE;
        UIV3TextViewCheckPassWord w1 = (UIV3TextViewCheckPassWord) findViewById(R.id.tvAlert1);
        w1.setStateAndText(state, "Đối với cá nhân là người Việt Nam: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số căn cước công dân hoặc số chứng minh nhân dân hoặc số hộ chiếu còn thời hạn, ngày cấp, nơi cấp.");
        UIV3TextViewCheckPassWord w2 = (UIV3TextViewCheckPassWord) findViewById(R.id.tvAlert2);
        w2.setStateAndText(state, "Đối với cá nhân là người nước ngoài: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số hộ chiếu còn thời hạn, ngày cấp, nơi cấp, thị thực nhập cảnh (nếu có).");
        UIV3Button button = (UIV3Button) findViewById(R.id.btnGo);
        // Enabled from the start, since pressing it needs no prior input.
        button.setEnabledState(true, true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with an https address lets the system pick an app such as a browser,
                // and startActivity throws ActivityNotFoundException if no installed app can open
                // it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://thuvienphapluat.vn/van-ban/Tien-te-Ngan-hang/Thong-tu-23-2019-TT-NHNN-sua-doi-Thong-tu-39-2014-TT-NHNN-dich-vu-trung-gian-thanh-toan-411962.aspx"));
                startActivity(i);
            }
        });
    }
}
