/*
 * Provides an account-number field that switches between three trailing controls: a clear button,
 * a check button and a checked indicator. Edits made while editable is true hide the indicator,
 * then show the check button for non-empty text or the clear button for empty text. setDataDisable
 * locks the field in the checked state. Clicks on the clear, check and recent icons, and focus
 * changes, go to listener classes that are given this view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import app.ui.views.input.InputAccountClearListener;
import app.ui.views.input.InputAccountFocusListener;
import app.ui.views.input.InputAccountSelectListener;
import app.ui.views.input.InputAccountShowListener;

public class UIV3InputAccount extends LinearLayout {

    public View llClear;
    public UIV3EditText editText;
    public TextWatcher externalWatcher;
    public UIV3ImageView clearImage;
    public View llCheck;
    public View llChecked;
    /**
     * Only setDataDisable clears this. While it is false, the text watcher no longer switches
     * between the clear and check controls.
     */
    public boolean editable = true;
    public boolean checkAccount = false;
    public View llRoot;

    /**
     * The checked indicator starts hidden. There is no text watcher until setTextChangeListenner
     * is called, so until then edits do not switch the controls.
     */
    public UIV3InputAccount(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new DecimalFormat("###,###");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_input_account, this);
        this.editText = (UIV3EditText) inflate.findViewById(R.id.edit_text);
        this.clearImage = (UIV3ImageView) inflate.findViewById(R.id.image_clear);
        this.llRoot = inflate.findViewById(R.id.llRoot);
        this.llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_default_new));
        this.llClear = inflate.findViewById(R.id.llClear);
        this.llCheck = inflate.findViewById(R.id.llCheck);
        this.llChecked = inflate.findViewById(R.id.llChecked);
        this.llChecked.setVisibility(GONE);
        this.clearImage.setOnClickListener(new InputAccountClearListener(this));
        this.editText.setOnFocusChangeListener(new InputAccountFocusListener(this));
        this.llCheck.setOnClickListener(new InputAccountShowListener(this));
        inflate.findViewById(R.id.imgRecent).setOnClickListener(new InputAccountSelectListener(this));
    }

    /**
     * Later edits hide the indicator again through the text watcher.
     */
    public void showCheckedState() {
        llCheck.setVisibility(View.GONE);
        llClear.setVisibility(View.GONE);
        llChecked.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the current text, or an empty string when the editable is null.
     */
    public String getText() {
        return this.editText.getText() == null?"":this.editText.getText().toString();
    }

    public UIV3EditText getUiv3EditText(){
        return editText;
    }

    /**
     * Applies the background to llRoot rather than to this layout.
     */
    public void setBackgroundResource(int i) {
        this.llRoot.setBackgroundResource(i);
    }

    public void setCheckAccount(boolean b) {
        this.checkAccount = b;
    }

    public void setData(String str) {
        this.editText.setText(str);
    }

    /**
     * editable is cleared before setText so the watcher skips the clear and check switching. The
     * watcher still hides llChecked, which is why the indicator is made visible only after the
     * text is set.
     */
    public void setDataDisable(String str) {
        this.editable = false;
        this.editText.setEnabled(false);
        this.editText.setFocusable(false);
        this.editText.setFocusableInTouchMode(false);
        this.editText.setText(str);
        this.llCheck.setVisibility(View.GONE);
        this.llClear.setVisibility(View.GONE);
        this.llChecked.setVisibility(View.VISIBLE);
        this.llRoot.setBackgroundResource(R.drawable.uiv3_money_boder_default_disable);
    }

    public void setHintText(String str) {
        this.editText.setHint(str);
    }

    public void setOnInputAccountClick(OnAccountClickListener onAccountClickListener) {
        this.onAccountClickListener = onAccountClickListener;
    }

    /**
     * Each call adds another wrapper, and every wrapper forwards to the current externalWatcher.
     * After two calls, the latest watcher receives each event twice.
     */
    public void setTextChangeListenner(TextWatcher textWatcher) {
        this.externalWatcher = textWatcher;
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                UIV3InputAccount.this.externalWatcher.afterTextChanged(editable);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                UIV3InputAccount.this.externalWatcher.beforeTextChanged(charSequence, i, i2, i3);
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                UIV3InputAccount.this.externalWatcher.onTextChanged(charSequence, i, i2, i3);
                // Any edit invalidates an earlier check result, so the indicator is hidden first.
                UIV3InputAccount.this.llChecked.setVisibility(View.GONE);
                if (UIV3InputAccount.this.editable) {
                    // Non-empty text hides clear and shows check. Empty text falls through,
                    // showing clear and hiding check.
                    if (charSequence.length() > 0) {
                        UIV3InputAccount.this.llClear.setVisibility(View.GONE);
                    UIV3InputAccount.this.llCheck.setVisibility(View.VISIBLE);
                    return;
                }
                    UIV3InputAccount.this.llClear.setVisibility(View.VISIBLE);
                    UIV3InputAccount.this.llCheck.setVisibility(View.GONE);
                }
            }
        });
    }
    public OnAccountClickListener onAccountClickListener;
    /**
     * Callbacks for the check and recent-account actions, stored through setOnInputAccountClick.
     */
    public interface OnAccountClickListener{
        void onCheckClick();
        void onRecentClick();
    }

}
