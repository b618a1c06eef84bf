/*
 * Switches the newer cash input's container background between the new-style focus and default
 * border drawables as its field gains or loses focus.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.brivinia.soft.vn.smartdealer.R;

public class CashInputNewFocusListener implements View.OnFocusChangeListener {

  private final UIV3CashInputNew cashInputNew;

  public CashInputNewFocusListener(UIV3CashInputNew cashInputNew) {
    this.cashInputNew = cashInputNew;
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    // b is true on gaining focus and false on losing it.
    if (b) {
      cashInputNew.containerLayout.setBackground(cashInputNew.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_focus_new));
    } else {
      cashInputNew.containerLayout.setBackground(cashInputNew.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_default_new));
    }
  }
}
