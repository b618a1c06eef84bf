/*
 * Wraps one UIV3EditText in an inflated bordered layout and keeps the layout's inner root view in
 * a public field. The field's focus changes go to a BorderEditFocusListener built from this
 * wrapper. The hint and text accessors pass straight through to the inner field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.BorderEditFocusListener;

public class UIV3BorderEditTextNew extends RelativeLayout {
    public View root;
    public UIV3EditText editText;

    public UIV3BorderEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_boder_edittext_new, this);
        // root is the child with id root inside the inflated layout, not the wrapper itself, and
        // it is null if the layout lacks that id.
        root = view.findViewById(R.id.root);

        editText = (UIV3EditText) view.findViewById(R.id.edit_text);
        // A View holds a single focus-change listener, so a later setOnFocusChangeListener call on
        // editText replaces this one.
        editText.setOnFocusChangeListener(new BorderEditFocusListener(this));
    }

    public void setHint(String s) {
        editText.setHint(s);
    }

    public UIV3EditText getUiv3EditText() {
        return this.editText;
    }

    /**
     * Returns an empty string instead of null when the field has no Editable.
     */
    public String getText() {
        if (editText.getText() != null) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }
}
