/*
 * Compound field that inflates a title label above a UIV3AutocompleteInputBoxView and forwards
 * text, hint, filter, input type and suggestion calls to that inner box. The constructor sets the
 * default gradient background and Typeface.DEFAULT. It also registers an
 * AutocompleteFocusStyleListener, built with this box, as the inner box's focus listener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.AutocompleteFocusStyleListener;

import java.util.ArrayList;

public class UIV3AutocompleteEditTextBox extends RelativeLayout {
    public UIV3AutocompleteInputBoxView inputBox;
    public View rootView;
    public UIV3TextView titleView;

    public UIV3AutocompleteEditTextBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as the root attaches the layout and returns the root itself, so
        // rootView is this box and the background covers the whole control.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_autocomplete_edittext_box, this);
        this.rootView.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        setFocusableInTouchMode(true);
        this.titleView = (UIV3TextView) findViewById(R.id.text_tittle);
        this.inputBox = (UIV3AutocompleteInputBoxView) findViewById(R.id.text_content);
        this.inputBox.setTextStyle(Typeface.DEFAULT);
        this.inputBox.setOnFocusListener(new AutocompleteFocusStyleListener(this));
    }

    /**
     * getContent and getText both return the inner field's current text as a String.
     */
    public String getContent() {
        return this.inputBox.getText();
    }

    public String getHint() {
        return this.inputBox.getHintText();
    }

    public String getText() {
        return this.inputBox.getText();
    }

    public void setAutoCompleteList(ArrayList<String> list) {
        this.inputBox.setAutoCompleteList(list);
    }

    public void setContent(String content) {
        this.inputBox.setText(content);
    }

    /**
     * Expects a color resource id, which the inner box resolves, not a raw color value.
     */
    public void setContentColor(int i) {
        this.inputBox.setTextColor(i);
    }

    public void setFilter(InputFilter[] filters) {
        this.inputBox.setFilter(filters);
    }

    /**
     * Replaces any existing filters with a single limit of i characters.
     */
    public void setFilters(int i) {
        this.inputBox.setFilters(i);
    }

    public void setHint(String hint) {
        this.inputBox.setHintText(hint);
    }

    public void setInputType(int i) {
        this.inputBox.setInputType(i);
    }

    public void setTextTittle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Expects a color resource id, not a raw color value, because it resolves the id through
     * resources.
     */
    public void setTittleColor(int i) {
        this.titleView.setTextColor(getContext().getResources().getColor(i));
    }
}
