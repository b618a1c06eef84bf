/*
 * Lays out a weighted single-line field and a clear icon in one row. The icon's
 * SearchClearClickListener is given this view, through which it can reach editText and the stored
 * clearClickListener. setImageOnClick only stores its callback and attaches it to no view here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.SearchClearClickListener;

/** Search box: a text field and a clear icon that empties it. */
public class UIV3SearchView extends LinearLayout {
    public UIV3EditText editText;
    public ImageView clearImage;
    /**
     * Null until setImageOnClick is called.
     */
    public View.OnClickListener clearClickListener;

    public UIV3SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new UIV3EditText(context, null);
        editText.setSingleLine(true);
        // A width of 0 with weight 1 gives the field all space the icon does not use.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearImage = new ImageView(context);
        clearImage.setImageResource(R.drawable.ic_close_search);
        clearImage.setOnClickListener(new SearchClearClickListener(this));
        addView(clearImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces, so repeated calls stack watchers that all run on each edit.
        editText.addTextChangedListener(watcher);
    }

    /** Runs after the clear icon has emptied the field. */
    public void setImageOnClick(View.OnClickListener listener) {
        // Setting a new callback replaces the one stored before.
        clearClickListener = listener;
    }
}
