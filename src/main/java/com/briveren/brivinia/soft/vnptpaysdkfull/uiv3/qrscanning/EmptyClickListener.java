/*
 * A click listener whose onClick does nothing, so taps are ignored.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    // empty
  }
}
