/*
 * Gives a cash input's edit field focus when the input is tapped and asks the system to show the
 * soft keyboard for it.
 */
package app.ui.views.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;

import java.util.Objects;

public class CashInputClickListener implements View.OnClickListener {

  private final UIV3CashInput cashInput;

  public CashInputClickListener(UIV3CashInput cashInput) {
    this.cashInput = cashInput;
  }

  @Override
  public void onClick(View v) {
    // Skipped when the field already has focus, so a tap on a focused field never calls
    // toggleSoftInput, which could hide a keyboard already shown.
    if (!cashInput.editText.isFocused()) {
      cashInput.editText.setFocusableInTouchMode(true);
      cashInput.editText.setFocusable(true);
      cashInput.editText.requestFocus();
      Objects.requireNonNull(cashInput);
      try {
        ((InputMethodManager) cashInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
      } catch (Exception e) {
        // showing the keyboard is best effort
      }
    }

  }
}
