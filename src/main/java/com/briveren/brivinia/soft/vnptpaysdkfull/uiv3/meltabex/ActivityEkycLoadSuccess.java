/*
 * Shows an identification result screen where the back arrow is hidden and the system back key
 * does nothing. The only way out is the button, which sets RESULT_OK for any caller that started
 * it for a result and then closes. On creation it also shows a loading dialog and checks the
 * session phone number, passing this activity to the callback.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import app.dialog.LoadingDialog;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.meltabex.listeners.EkycLoadCallback;
import app.util2.AppUtils;

public class ActivityEkycLoadSuccess extends BaseActivity {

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
        setContentView(R.layout.activity_ekyc_loan_success);
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityEkycLoadSuccess.this.onBackPressed();
            }
        });
        // The listener above stays attached, but hiding the arrow means it cannot be tapped.
        navigationBar.hideBackButton();
        navigationBar.setTittle("Kết Quả Định Danh");
        UIV3Button button = (UIV3Button) findViewById(R.id.btnIden);
        button.setEnabledState(true, true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                ActivityEkycLoadSuccess.this.finish();
            }
        });
        // Stored in the public ekycHelper field, where code holding this activity, such as the
        // callback, can reach it; the field being declared below onCreate makes no difference in
        // Java.
        ekycHelper = new LoadingDialog(ActivityEkycLoadSuccess.this);
        ekycHelper.show();
        AppUtils.checkPhoneNumber(SessionManager.getInstance(this).getPhone(), this, new EkycLoadCallback(ActivityEkycLoadSuccess.this));
    }

    public LoadingDialog ekycHelper;

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
