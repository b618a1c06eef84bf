/*
 * Empties the edit field of the newer cash input variant on click by setting its text to an empty
 * string; nothing else is reset.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;

public class CashInputNewClearListener implements View.OnClickListener {

  private final UIV3CashInputNew cashInputNew;

  public CashInputNewClearListener(UIV3CashInputNew cashInputNew) {
    this.cashInputNew = cashInputNew;
  }

  @Override
  public void onClick(View view) {
    cashInputNew.editText.setText("");
  }
}
