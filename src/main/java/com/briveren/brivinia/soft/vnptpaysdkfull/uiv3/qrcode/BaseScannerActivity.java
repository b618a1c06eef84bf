/*
 * Finishes the scanner screens when the action-bar home item is chosen; every other menu item goes
 * to BaseActivity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.view.MenuItem;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Base of the scanner screens: the toolbar's up arrow closes the screen.
 */
public class BaseScannerActivity extends BaseActivity {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the platform id for the up arrow. Returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
