/*
 * Click handler bound to one input box: a tap sets its editText to the empty string, which fires
 * that field's text watchers as a normal edit.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.view.View;

/** Empties the input box when its clear button is tapped. */
public class ClearButtonClickListener implements View.OnClickListener {
    public final UIV3InputBoxView inputBox;

    public ClearButtonClickListener(UIV3InputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(View v) {
        inputBox.editText.setText("");
    }
}
