/*
 * Clears an input view's edit field on click by emptying its existing Editable in place rather
 * than setting new text.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;

public class InputNormalClearListener implements View.OnClickListener {

  private final UIV3InputNormalView inputView;

  public InputNormalClearListener(UIV3InputNormalView inputView) {
    this.inputView = inputView;
  }

  @Override
  public void onClick(View v) {
    inputView.editText.getText().clear();
  }
}
