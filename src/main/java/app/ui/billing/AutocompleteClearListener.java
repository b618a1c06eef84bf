/*
 * Empties the autocomplete box's editText when its clear control is clicked. It clears the
 * existing Editable in place rather than setting new text.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteInputBoxView;

public class AutocompleteClearListener implements View.OnClickListener {
   public final UIV3AutocompleteInputBoxView inputView;

   @Override
   public void onClick(View v) {
      this.inputView.editText.getText().clear();
   }

   public AutocompleteClearListener(UIV3AutocompleteInputBoxView inputView) {
      this.inputView = inputView;
   }
}
