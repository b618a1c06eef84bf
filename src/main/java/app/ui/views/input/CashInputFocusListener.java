/*
 * Swaps a cash input container's border drawable on focus change: the focus border while focused,
 * the default border otherwise.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.brivinia.soft.vn.smartdealer.R;

public class CashInputFocusListener implements View.OnFocusChangeListener {

  private final UIV3CashInput cashInput;

  public CashInputFocusListener(UIV3CashInput cashInput) {
    this.cashInput = cashInput;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      // Resources are read from the input's own context on each change, so nothing is cached
      // between focus changes.
      cashInput.inputContainer.setBackground(cashInput.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_focus));
    } else {
      cashInput.inputContainer.setBackground(cashInput.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_default));
    }

  }
}
