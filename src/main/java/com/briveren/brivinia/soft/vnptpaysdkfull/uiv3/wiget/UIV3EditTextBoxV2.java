/*
 * Provides a titled input box: it inflates a layout holding a title text and a UIV3InputBoxView,
 * then forwards hint, text, input type, filters and colors to them. At construction the content
 * box gets the default typeface and an EditBoxFocusListener built from this wrapper. applyStyle
 * later passes a second listener through the same setter, and that listener switches the root
 * background and the title color between a focused look and a default look. getContent and getText
 * return the same value.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.EditBoxFocusListener;

public class UIV3EditTextBoxV2 extends RelativeLayout {
    public View root;
    public UIV3TextView titleText;
    public UIV3InputBoxView contentBox;

    public UIV3EditTextBoxV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent returns this, so root is the wrapper itself and the
        // background changes in applyStyle cover the whole box.
        root = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_edittext_box_v2, this);
        // Lets the wrapper itself take focus when it is touched in touch mode.
        setFocusableInTouchMode(true);

        titleText = (UIV3TextView) this.findViewById(R.id.text_tittle);
        contentBox = (UIV3InputBoxView) this.findViewById(R.id.text_content);
        contentBox.setTextStyle(Typeface.DEFAULT);
        // Focus events from the content box go to this listener until applyStyle passes another
        // one to the same setter.
        contentBox.setOnFocusListener(new EditBoxFocusListener(this));
    }

    /**
     * Sets the default look right away, so the box is styled before it first gains focus. After
     * that, focus gives gradient_edt_focused with a text_main title, and losing focus restores
     * gradient_edt_default with a neural_900 title.
     */
    public void applyStyle() {
        root.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        titleText.setTextColor(getResources().getColor(R.color.neural_900));

        contentBox.setOnFocusListener(new UIV3InputBoxView.FocusListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus == true) {
                    root.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    titleText.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    root.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    titleText.setTextColor(getResources().getColor(R.color.neural_900));
                }
            }
        });
    }

    public void setInputType(int type) {
        contentBox.setInputType(type);
    }

    public EditText getEdittext() {
        return contentBox.getEditText();
    }

    /**
     * resID must be a color resource id, because it is resolved through resources here.
     */
    public void setTittleColor(int resID) {
        titleText.setTextColor(this.getContext().getResources().getColor(resID));
    }

    public void setHint(String text) {
        contentBox.setHintText(text);
    }

    public String getHint() {
        return contentBox.getHintText();
    }

    public void setTextTittle(String text) {
        titleText.setText(text);
    }

    public void setContent(String text) {
        this.contentBox.setText(text);
    }

    public String getContent() {
        return this.contentBox.getText();
    }

    public String getText() {
        return this.contentBox.getText();
    }

    /**
     * setFilter forwards an InputFilter array, while setFilters below forwards an int of flags
     * whose meaning the content box defines.
     */
    public void setFilter(InputFilter[] filter) {
        contentBox.setFilter(filter);
    }

    public void setFilters(int flags) {
        contentBox.setFilters(flags);
    }

    /**
     * resID goes to the content box as is, without the resource lookup that setTittleColor does.
     */
    public void setContentColor(int resID) {
        this.contentBox.setTextColor(resID);
    }
}
