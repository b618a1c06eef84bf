/*
 * Builds one text row per reason at runtime and gives the back arrow and the continue button the
 * same close handler.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

/**
 * Registration refused: lists the reasons ("LIST_REASON"). With "NOT_ALLOW_UPDATE" the note says
 * the details can only be changed at a counter. Closing returns RESULT_OK to the caller.
 */
public class ActivityRegisterMMFailed extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mm_failed);
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Đăng Ký Không Thành Công");
        LinearLayout reasonList = findViewById(R.id.ll_reason);
        ArrayList<String> reasons = getIntent().getStringArrayListExtra("LIST_REASON");
        // A missing LIST_REASON extra leaves the reason list empty instead of failing.
        if (reasons != null) {
            for (String reason : reasons) {
                UIV3TextView row = new UIV3TextView(this, null);
                // Each reason gets a bullet prefix, and rows are added in list order.
                row.setText("• " + reason);
                reasonList.addView(row);
            }
        }
        UIV3TextView note = findViewById(R.id.textNote);
        // The note stays hidden unless NOT_ALLOW_UPDATE is present and true.
        note.setVisibility(getIntent().getBooleanExtra("NOT_ALLOW_UPDATE", false) ? View.VISIBLE : View.GONE);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ways out set RESULT_OK, so the caller cannot tell the back arrow from
                // continue.
                setResult(RESULT_OK);
                finish();
            }
        };
        navigationBar.setOnBackClickListener(close);
        findViewById(R.id.button_continue).setOnClickListener(close);
    }
}
