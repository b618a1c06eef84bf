/*
 * Clears a titled edit field when clicked, moves focus into it and asks the input method to show
 * the soft keyboard.
 */
package app.ui.billing;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;

public class ClearTextClickListener implements View.OnClickListener {
    public final UIV3EditTextWithTittleNew titledEdit;

    public ClearTextClickListener(UIV3EditTextWithTittleNew view) {
        this.titledEdit = view;
    }

    @Override
    public void onClick(View v) {
        titledEdit.editText.getText().clear();
        // Focus has to be requested before showSoftInput, because the keyboard attaches to the
        // view that currently holds focus.
        titledEdit.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                titledEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(titledEdit.editText, InputMethodManager.SHOW_FORCED);
    }
}
