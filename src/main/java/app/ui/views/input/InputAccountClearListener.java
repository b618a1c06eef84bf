/*
 * Empties an account input's edit field on click by setting its text to an empty string, without
 * calling the account callbacks.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;

public class InputAccountClearListener implements View.OnClickListener {

  private final UIV3InputAccount account;

  public InputAccountClearListener(UIV3InputAccount account) {
    this.account = account;
  }

  @Override
  public void onClick(View v) {
    account.editText.setText("");
  }
}
