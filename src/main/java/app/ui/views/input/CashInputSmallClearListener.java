/*
 * Empties the edit field of the small cash input variant on click by setting its text to an empty
 * string; nothing else is reset.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputSmall;

public class CashInputSmallClearListener implements View.OnClickListener {

  private final UIV3CashInputSmall cashInputSmall;

  public CashInputSmallClearListener(UIV3CashInputSmall cashInputSmall) {
    this.cashInputSmall = cashInputSmall;
  }

  @Override
  public void onClick(View view) {
    cashInputSmall.editText.setText("");
  }
}
