/*
 * Provides a titled input box with a percent label: it inflates a layout, looks up the title, a
 * UIV3InputBoxView and the percent text, and forwards hint, text, input type, filters and colors
 * to them. Focus changes on the input box go to a PercentEditBoxFocusListener built from this
 * wrapper. Unlike the V2 and icon boxes, this class has no applyStyle that passes a second
 * listener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.PercentEditBoxFocusListener;

public class UIV3EditTextBoxWithPercent extends RelativeLayout {
    public View root;
    public UIV3TextView titleText;
    public UIV3InputBoxView inputBox;
    public UIV3TextView percentText;

    public UIV3EditTextBoxWithPercent(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent returns this, so root is the wrapper and
        // root.findViewById below searches the same children as this.findViewById.
        root = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_edittext_box_with_percent, this);
        titleText = (UIV3TextView) this.findViewById(R.id.text_tittle);
        inputBox = (UIV3InputBoxView) this.findViewById(R.id.text_content);

        ProgressBar progressBarSuccess = findViewById(R.id.progressBar);
        ProgressBar progressBarError = findViewById(R.id.progressBarError);


            // Set once at construction; no other method in this class changes the focus listener.
            inputBox.setOnFocusListener(new PercentEditBoxFocusListener(this));

        percentText = (UIV3TextView) root.findViewById(R.id.tvPercent);
    }

    public void setInputType(int type) {
        inputBox.setInputType(type);
    }

    public EditText getEdittext() {
        return inputBox.getEditText();
    }

    /**
     * resID must be a color resource id, because it is resolved through resources.
     */
    public void setTittleColor(int resID) {
        titleText.setTextColor(this.getContext().getResources().getColor(resID));
    }

    /**
     * Same resolution as setTittleColor, applied to the percent label.
     */
    public void setPercentColor(int resID) {
        percentText.setTextColor(this.getContext().getResources().getColor(resID));
    }

    public void setHint(String text) {
        inputBox.setHintText(text);
    }

    public String getHint() {
        return inputBox.getHintText();
    }

    public void setTextTittle(String text) {
        titleText.setText(text);
    }

    public void setContent(String text) {
        this.inputBox.setText(text);
    }

    public String getContent() {
        return this.inputBox.getText();
    }

    /**
     * Returns the same value as getContent.
     */
    public String getText() {
        return this.inputBox.getText();
    }

    public void setFilter(InputFilter[] filter) {
        inputBox.setFilter(filter);
    }

    /**
     * setFilters forwards an int of flags, while setFilter above forwards an InputFilter array.
     */
    public void setFilters(int flags) {
        inputBox.setFilters(flags);
    }

    /**
     * resID goes to the input box as is, without the resource lookup that the title and percent
     * color setters do.
     */
    public void setContentColor(int resID) {
        this.inputBox.setTextColor(resID);
    }
}
