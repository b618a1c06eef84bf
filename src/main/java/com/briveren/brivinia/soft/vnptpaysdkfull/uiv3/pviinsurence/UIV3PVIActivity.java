/*
 * Shows the product introduction layout and wires its two buttons, back and buy.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * First step of the PVI personal insurance purchase: the product introduction. "Mua ngay" opens
 * the package and date step (UIV3PVISecondActivity).
 */
public class UIV3PVIActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_pvi);
        // The back icon reuses the normal back path, so any back handling in BaseActivity applies.
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // This screen stays open, so back from the second step returns here.
        findViewById(R.id.btnBuy).setOnClickListener(v -> startActivity(new Intent(this, UIV3PVISecondActivity.class)));
    }
}
