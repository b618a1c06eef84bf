/*
 * Compound input field that inflates a title row, an error label, an editable content field and a
 * state icon into itself, then offers thin setters that pass values to those children. Callers
 * read and write the text through the content field. showError switches the title row between its
 * normal look and an error look, in which the error label takes the title's place.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class InputTextNew extends RelativeLayout {

    public View rootView;
    public UIV3TextView titleText;
    public UIV3TextView errorText;
    public UIV3EditTextNew contentEdit;
    public ImageView stateIcon;
    public View titleLayout;

    public InputTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views to this layout. So rootView
        // is this view itself, and the lookups below search its children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_input_text_new, this);
        titleText = (UIV3TextView) findViewById(R.id.text_tittle);
        errorText = (UIV3TextView) findViewById(R.id.text_error);
        contentEdit = (UIV3EditTextNew) findViewById(R.id.text_content);
        stateIcon = rootView.findViewById(R.id.ivState);
        rootView.findViewById(R.id.llState);
        titleLayout = rootView.findViewById(R.id.llTextTitle);
    }

    /**
     * When showError is false the error string is ignored and the hidden label keeps its last
     * text. When it is true, the row gets the pink rounded background and the label shows the
     * error.
     */
    public void showError(String error, boolean showError) {
        if (!showError) {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);

        } else {
            titleLayout.setBackground(getResources().getDrawable(R.drawable.dialog_round_pink));
            titleText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(error);
        }
    }

    public String getText() {
        return this.contentEdit.getText().toString();
    }

    public void setContent(String content) {
        this.contentEdit.setText(content);
    }

    /**
     * Replaces the content field's filters with a single length cap. For example, maxLeng 10 stops
     * input at the tenth character.
     */
    public void setFilters(int maxLeng) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLeng);
        this.contentEdit.setFilters(filterArray);
    }

    public void setHintText(String hintText) {
        this.contentEdit.setHint(hintText);
    }

    /**
     * The content field's own setInputType reapplies its font after the type changes.
     */
    public void setInputType(int inputType) {
        this.contentEdit.setInputType(inputType);
    }

    public void setOnClickImage(OnClickListener clickListener) {
        this.stateIcon.setOnClickListener(clickListener);
    }

    public void setTextTittle(String title) {
        this.titleText.setText(title);
    }
}
