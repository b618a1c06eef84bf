/*
 * Provides a titled input box with a status area: it inflates a layout, keeps the title, a
 * UIV3InputBoxView and the status layout, and forwards text, hint, input type and filters to the
 * input box. At construction the inner edit text gets neural_900 as its color and font code 25,
 * which UIV3EditText maps to Roboto Regular at 18 dp. Focus changes first go to an
 * IconEditBoxFocusListener built from this wrapper. applyStyle passes another listener through the
 * same setter, and that listener swaps the root background and the title color. hideStatus removes
 * the status area from the layout.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.IconEditBoxFocusListener;

public class UIV3EditTextBoxWithIcon extends RelativeLayout {
    public View root;
    public UIV3TextView titleText;
    public UIV3InputBoxView inputBox;
    public View statusLayout;

    public UIV3EditTextBoxWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent returns this, so root is the wrapper and applyStyle
        // restyles the whole box.
        root = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_edittext_box_with_icon, this);
        titleText = (UIV3TextView) this.findViewById(R.id.text_tittle);
        inputBox = (UIV3InputBoxView) this.findViewById(R.id.text_content);
        inputBox.setOnFocusListener(new IconEditBoxFocusListener(this));
        // The cast below requires the input box's edit text to be a UIV3EditText; any other type
        // throws ClassCastException. setFontStyle relies on the same requirement.
        inputBox.getEditText().setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));

        ((UIV3EditText) inputBox.getEditText()).applyFontStyle(25);

        ImageView ivState = root.findViewById(R.id.ivState);
        // statusLayout is the llState view. hideStatus sets it to GONE, and no method here makes
        // it visible again.
        statusLayout = root.findViewById(R.id.llState);
    }

    /**
     * Reaches the input box's public editText field directly. Each call adds another watcher, and
     * none are removed here.
     */
    public void addTextWatcher(TextWatcher watcher){
        inputBox.editText.addTextChangedListener(watcher);
    }

    /**
     * Also sets the size for codes that carry one, for example code 7 gives Regular at 12 dp. If
     * setInputType is later called on the edit text, UIV3EditText re-applies its own XML fontType,
     * not the code passed here.
     */
    public void setFontStyle(int fontType){
        ((UIV3EditText) inputBox.getEditText()).applyFontStyle(fontType);
    }

    public void hideStatus() {
        statusLayout.setVisibility(View.GONE);
    }

    /**
     * Applies the default look at once. Focus then switches between gradient_edt_focused with a
     * text_main title and gradient_edt_default with a neural_900 title.
     */
    public void applyStyle() {
        root.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        titleText.setTextColor(getResources().getColor(R.color.neural_900));

        inputBox.setOnFocusListener(new UIV3InputBoxView.FocusListener() {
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
        inputBox.setInputType(type);
    }

    public EditText getEdittext() {
        return inputBox.getEditText();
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
     * Forwards an int of flags, whose meaning the input box defines, unlike setFilter, which takes
     * an InputFilter array.
     */
    public void setFilters(int flags) {
        inputBox.setFilters(flags);
    }
}
