/*
 * Focus listener for an input box's field that forwards each gain or loss of focus to the box's
 * focusListener. The field is read at every call, so a listener set later still gets events.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.view.View;

/** Passes the input box's focus changes on to its FocusListener, when one is set. */
public class EditTextFocusChangeListener implements View.OnFocusChangeListener {
    public final UIV3InputBoxView inputBox;

    public EditTextFocusChangeListener(UIV3InputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (inputBox.focusListener != null) {
            inputBox.focusListener.onFocusChanged(hasFocus);
        }
    }
}
