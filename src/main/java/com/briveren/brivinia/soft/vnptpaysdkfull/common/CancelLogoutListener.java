/*
 * Click action for the logout dialog's cancel button; does nothing itself.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.common;

import android.view.View;

public class CancelLogoutListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
