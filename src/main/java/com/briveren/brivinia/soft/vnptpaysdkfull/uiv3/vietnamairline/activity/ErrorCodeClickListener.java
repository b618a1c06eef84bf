/*
 * Supplies a stateless OnClickListener; its onClick receives the button view and leaves it unused.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

/**
 * Button action for the dialog that shows the message for a search error code. Clicking it does nothing else.
 */
public class ErrorCodeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
