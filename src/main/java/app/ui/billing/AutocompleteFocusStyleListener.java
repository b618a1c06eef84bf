/*
 * Restyles an autocomplete edit box when its focus changes. Gaining focus gives the root view the
 * focused gradient and the title the main text color; losing focus restores the default gradient
 * and the neural_600 title color.
 */
package app.ui.billing;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteEditTextBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

public class AutocompleteFocusStyleListener implements UIV3InputBoxView.FocusListener {
   public final UIV3AutocompleteEditTextBox autocompleteBox;

   @Override
   public void onFocusChanged(boolean hasFocus) {
      // Each branch sets both the background and the title color, so the two always match the
      // latest focus state.
      if (hasFocus) {
         this.autocompleteBox.rootView.setBackground(this.autocompleteBox.getResources().getDrawable(R.drawable.gradient_edt_focused));
         this.autocompleteBox.titleView.setTextColor(this.autocompleteBox.getResources().getColor(R.color.text_main));
      } else {
         this.autocompleteBox.rootView.setBackground(this.autocompleteBox.getResources().getDrawable(R.drawable.gradient_edt_default));
         this.autocompleteBox.titleView.setTextColor(this.autocompleteBox.getResources().getColor(R.color.neural_600));
      }

   }

   public AutocompleteFocusStyleListener(UIV3AutocompleteEditTextBox autocompleteBox) {
      this.autocompleteBox = autocompleteBox;
   }
}
