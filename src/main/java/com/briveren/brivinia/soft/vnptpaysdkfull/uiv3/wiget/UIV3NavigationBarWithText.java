/*
 * Puts a single UIV3TextView into the inherited action container and makes that container visible,
 * so the text sits just before the right icon. Three setters change the text, its visibility and
 * its click action.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** Top bar with a text action (e.g. edit/save) on the right. */
public class UIV3NavigationBarWithText extends UIV3NavigationBar {
    public UIV3TextView tvEdit;

    public UIV3NavigationBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvEdit = new UIV3TextView(context);
        tvEdit.setFontStyle(8);
        tvEdit.setGravity(Gravity.CENTER_VERTICAL);
        actionContainer.addView(tvEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Must be made visible here because the parent constructor hides the container;
        // applyDefaultStyle would hide it, and the text, again.
        actionContainer.setVisibility(VISIBLE);
    }

    public void setTvEdit(String text) {
        tvEdit.setText(text);
    }

    public void setTvEditVisible(boolean visible) {
        // GONE frees the text's width, so the container shrinks toward the right icon.
        tvEdit.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnClickForEdit(View.OnClickListener listener) {
        tvEdit.setOnClickListener(listener);
    }
}
