/*
 * Click listener whose onClick does nothing, so clicks on a view using it have no effect.
 */
package com.payment.mobile.soft.sdkfull.ui.bank;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // nothing
    }

}
