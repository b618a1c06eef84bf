/*
 * Shows why an identity check failed and offers two ways on. Two booleans from the Intent decide
 * which failure hints are visible. The start button just finishes this screen, returning to
 * whatever launched it. The later button continues sign-up at ActivitySignUpInputName with the
 * phone number and temporary user id, then finishes this screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

public class ActivityEkycFailed extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3Button startButton;
    public UIV3TextViewCheckPassWord faceFailView;
    public UIV3TextViewCheckPassWord imageFailView;
    public UIV3TextTransparentButton laterButton;
    public String phoneNumber = "";
    public String userTempId = "";
    public boolean isCorrectImage;
    public boolean isCorrectInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_failed);

        // A missing extra becomes "" so the values forwarded to the next screen are never null.
        phoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        // Missing flags default to false, so with no extras both failure hints are shown.
        isCorrectImage = getIntent().getBooleanExtra("isCorrectImage", false);
        isCorrectInfo = getIntent().getBooleanExtra("isCorrectInfo", false);
        userTempId = getIntent().getStringExtra("userTempId") != null ? getIntent().getStringExtra("userTempId") :  "";

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);

        UIV3TextView stepTextView = findViewById(R.id.text_step);

        UIV3TextView titleTextView = findViewById(R.id.text_tittle);

        startButton = findViewById(R.id.button_start_indentifi);

        laterButton = findViewById(R.id.button_indentifi_later);
        laterButton.updateState(true, true);
        startButton.setEnabledState(true, true);

        navigationBar.setTittle("Xác nhận thông tin");

        faceFailView = findViewById(R.id.text_face_fail);
        imageFailView = findViewById(R.id.text_image_fail);

        imageFailView.setText("Ảnh chụp bị lóa");
        faceFailView.setText("Khuân mặt không khớp");


        // isCorrectInfo controls imageFailView and isCorrectImage controls faceFailView. A true
        // flag hides its hint with GONE, which also frees its layout space; a false flag shows it
        // in the ERROR state.
        if(isCorrectInfo) imageFailView.setVisibility(View.GONE); else  { imageFailView.setState(UIV3TextViewCheckPassWord.CheckState.ERROR); imageFailView.setVisibility(View.VISIBLE);}
        if(isCorrectImage) faceFailView.setVisibility(View.GONE); else { faceFailView.setState(UIV3TextViewCheckPassWord.CheckState.ERROR); faceFailView.setVisibility(View.VISIBLE); }


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityEkycFailed.this.finish();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityEkycFailed.this, ActivitySignUpInputName.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("userTempId", userTempId);
                startActivity(intent);
                // Finishing after startActivity removes this screen, so back from the name screen
                // skips it.
                ActivityEkycFailed.this.finish();
            }
        });
    }
}
