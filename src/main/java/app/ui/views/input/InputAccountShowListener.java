/*
 * Forwards a click to the account input's listener as a recent request, the same callback fired
 * when the field loses focus with checkAccount set.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;

public class InputAccountShowListener implements View.OnClickListener {

  private final UIV3InputAccount account;

  public InputAccountShowListener(UIV3InputAccount account) {
    this.account = account;
  }

  @Override
  public void onClick(View v) {
    if (account.onAccountClickListener != null) {
      account.onAccountClickListener.onRecentClick();
    }
  }
}
