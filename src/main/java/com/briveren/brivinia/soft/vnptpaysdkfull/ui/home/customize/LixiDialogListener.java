/*
 * Click listener whose onClick does nothing; showPromoDialog passes it to identity dialogs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize;

import android.view.View;

public class LixiDialogListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
