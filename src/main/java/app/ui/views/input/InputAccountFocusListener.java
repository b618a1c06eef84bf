/*
 * Swaps an account input's root border between focus and default drawables on focus change; losing
 * focus can also fire the account listener's recent callback.
 */
package app.ui.views.input;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;
import com.brivinia.soft.vn.smartdealer.R;

public class InputAccountFocusListener implements View.OnFocusChangeListener {

  private final UIV3InputAccount account;

  public InputAccountFocusListener(UIV3InputAccount account) {
    this.account = account;
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    if (b) {
      account.llRoot.setBackground(account.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_focus_new));
    } else {
      account.llRoot.setBackground(account.getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_default_new));

      // Fires only if a listener is set and checkAccount is true, reusing the callback the show
      // listener calls on click.
      if (account.onAccountClickListener != null && account.checkAccount) {
        account.onAccountClickListener.onRecentClick();
      }
    }

  }
}
