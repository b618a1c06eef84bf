/*
 * Empties the small input view's editText on click by clearing its existing Editable, keeping the
 * same text object.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputSmallView;

public class SmallInputClearListener implements View.OnClickListener {
   public final UIV3InputSmallView input;

   @Override
   public void onClick(View v) {
      this.input.editText.getText().clear();
   }

   public SmallInputClearListener(UIV3InputSmallView input) {
      this.input = input;
   }
}
