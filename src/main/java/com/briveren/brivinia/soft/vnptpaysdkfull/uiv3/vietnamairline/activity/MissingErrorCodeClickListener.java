/*
 * Supplies an OnClickListener with an empty onClick body and no fields, so any instance behaves
 * the same.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

/**
 * Button action for the system-error dialog shown when a response has no error code. Clicking it
 * does nothing else.
 */
public class MissingErrorCodeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
