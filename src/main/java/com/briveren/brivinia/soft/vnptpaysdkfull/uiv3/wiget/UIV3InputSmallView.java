/*
 * Lays out a weighted single-line UIV3EditText and a fixed-size clear icon in one horizontal row.
 * The icon's listener is given this view, so it can reach the public editText.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.SmallInputClearListener;

/** Small one-line input with a clear icon. */
public class UIV3InputSmallView extends LinearLayout {
    public UIV3EditText editText;
    public ImageView clearImage;

    public UIV3InputSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new UIV3EditText(context, null);
        editText.setSingleLine(true);
        // A width of 0 with weight 1 lets the field take all the room the icon leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearImage = new ImageView(context);
        clearImage.setImageResource(R.drawable.ic_close_search);
        clearImage.setOnClickListener(new SmallInputClearListener(this));
        // Added after the field, so the icon always sits at the row's end.
        addView(clearImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
