/*
 * Forwards a click to the account input's listener as a check request, and does nothing when no
 * listener is set on the input.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;

public class InputAccountSelectListener implements View.OnClickListener {

  private final UIV3InputAccount account;

  public InputAccountSelectListener(UIV3InputAccount account) {
    this.account = account;
  }

  @Override
  public void onClick(View v) {
    if (account.onAccountClickListener != null) {
      account.onAccountClickListener.onCheckClick();
    }
  }
}
