/*
 * Wraps one UIV3EditText in an inflated bordered layout and exposes the inner field both as a
 * public field and through a getter, along with a text accessor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class UIV3BorderEditText extends RelativeLayout {
    public UIV3EditText editText;

    public UIV3BorderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the parent attaches the layout here and returns this view, so the lookup
        // below finds the inflated field.
        View root = inflater.inflate(R.layout.uiv3_layout_boder_edittext, this);

        editText = (UIV3EditText)root.findViewById(R.id.edit_text);
    }

    public UIV3EditText getUiv3EditText(){
        return this.editText;
    }

    /**
     * Returns the field's current text, or an empty string when the Editable is null, so callers
     * never receive null.
     */
    public String getText() {
        if (editText.getText() != null) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }
}
