/*
 * Wraps one UIV3EditText in a vertical LinearLayout and forwards setup calls to it. Screens set
 * the length, hint, input type, watchers and text through this view, never touching the field
 * directly. focusInput and requestInputFocus do the same thing: take the focus and raise the soft
 * keyboard.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/** One-line OTP input: a Roboto field whose length, hint and input type the screen sets. */
public class UIV3InputOtpView extends LinearLayout {
    public UIV3EditText editText;

    public UIV3InputOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new UIV3EditText(context, null);
        editText.applyFontStyle(6);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFilters(int maxLength) {
        // Replaces every filter already on the field with this one length filter, so setting a
        // limit twice keeps only the last.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setInputType(int type) {
        // Replaces the field's whole input type, including any flags set earlier.
        editText.setInputType(type);
    }

    public void setOnTextChangeListenner(TextWatcher watcher) {
        // Adds instead of replacing, so each call leaves earlier watchers active as well.
        editText.addTextChangedListener(watcher);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** Takes the focus and opens the keyboard. */
    public void focusInput() {
        // Focus comes first because showSoftInput acts on a view that holds the focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; if it does, the keyboard is simply not shown.
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void requestInputFocus() {
        focusInput();
    }
}
