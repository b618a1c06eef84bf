/*
 * Passes focus changes from a view to the focusListener of the autocomplete input box it holds.
 * Code such as a styling FocusListener can then react when the box gains or loses focus.
 */
package app.ui.billing;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteInputBoxView;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

public class AutocompleteFocusChangeListener implements View.OnFocusChangeListener {
   public final UIV3AutocompleteInputBoxView inputBox;

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      // The listener is read on each event rather than at construction, so one assigned later
      // still gets callbacks; while it is null the change is dropped.
      UIV3InputBoxView.FocusListener focusListener = this.inputBox.focusListener;
      if (focusListener != null) {
         focusListener.onFocusChanged(hasFocus);
      }

   }

   public AutocompleteFocusChangeListener(UIV3AutocompleteInputBoxView inputBox) {
      this.inputBox = inputBox;
   }
}
