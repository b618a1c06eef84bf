/*
 * Click handler that does nothing, used for the maintenance dialog checked against
 * ApiConstants.banks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.view.View;

public class MaintainAckClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
