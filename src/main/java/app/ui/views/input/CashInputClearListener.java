/*
 * Empties a cash input's edit field on click by setting its text to an empty string.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;

public class CashInputClearListener implements View.OnClickListener {

  private final UIV3CashInput cashInput;

  public CashInputClearListener(UIV3CashInput cashInput) {
    this.cashInput = cashInput;
  }

  @Override
  public void onClick(View v) {
    cashInput.editText.setText("");
  }
}
