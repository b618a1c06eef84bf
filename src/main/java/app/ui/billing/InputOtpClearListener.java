/*
 * Clears an OTP input view's edit field on click by emptying its existing Editable in place rather
 * than setting new text.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;

public class InputOtpClearListener implements View.OnClickListener {

  private final UIV3InputOtpView inputView;

  public InputOtpClearListener(UIV3InputOtpView inputView) {
    this.inputView = inputView;
  }

  @Override
  public void onClick(View v) {
    inputView.editText.getText().clear();
  }
}
