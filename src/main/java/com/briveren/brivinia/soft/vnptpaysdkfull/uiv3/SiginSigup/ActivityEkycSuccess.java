/*
 * Shows the name and ID number returned by a successful identity check and moves on to password
 * creation. Four strings are read from the Intent, with null turned into "". The two text boxes
 * get fixed sample content that is replaced only when real values are present. The continue button
 * forwards the values to ActivitySignUpCreatePassword with fromEkyc set to true.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3TextBox;
import com.brivinia.soft.vn.smartdealer.R;

public class ActivityEkycSuccess extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3TextBox nameBox;
    public UIV3TextBox idBox;
    public UIV3Button continueButton;
    public String phoneNumber = "";
    public String fullName = "";
    public String idNumber = "";
    public String userTempId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eyc_success);

        // Null extras become "" so the later trim() calls and putExtra values cannot be null.
        phoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        fullName = getIntent().getStringExtra("fullName") == null ? "" : getIntent().getStringExtra("fullName");
        idNumber = getIntent().getStringExtra("idNumber") == null ? "" :  getIntent().getStringExtra("idNumber");
        userTempId  = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);

        UIV3TextView stepTextView = findViewById(R.id.text_step);

        UIV3TextView titleTextView = findViewById(R.id.text_tittle);

        nameBox = findViewById(R.id.text_box_name);

        idBox = findViewById(R.id.text_box_info);

        // This fixed sample content stays visible when the matching extra is missing or empty.
        nameBox.setTextTittle("Tên chủ thẻ");
        nameBox.setContent("Nguyễn Văn A");

        idBox.setTextTittle("Số CMND");
        idBox.setContent("000 000 000");


        continueButton = findViewById(R.id.button_continue);

        navigationBar.setTittle("Xác nhận thông tin");
        continueButton.setEnabledState(true, true);

        // The displayed value is uppercased and trimmed, but only trimmed when it is forwarded.
        // For example, " ab cd " shows as "AB CD" and is sent as "ab cd".
        if(fullName!=null&&!fullName.equalsIgnoreCase("")) nameBox.setContent(fullName.toUpperCase().trim());
        if(idNumber!=null&&!idNumber.equalsIgnoreCase("")) idBox.setContent(idNumber.toUpperCase().trim());
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityEkycSuccess.this, ActivitySignUpCreatePassword.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("fullName", fullName.trim());
                intent.putExtra("userTempId", userTempId);
                intent.putExtra("idNumber", idNumber.trim());
                // Tells the password screen it was reached from the identity check. This screen is
                // not finished, so back returns here.
                intent.putExtra("fromEkyc", true);
                startActivity(intent);
            }
        });
    }
}
