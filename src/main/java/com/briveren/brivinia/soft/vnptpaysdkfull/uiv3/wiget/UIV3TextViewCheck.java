/*
 * Shows one message line behind a status icon and restyles the line for three states. Each show
 * method sets the icon drawable and the text color as a pair, so the two always match after a
 * call. setState maps the State enum onto those methods. The icon stays empty until a state is
 * first set, and callers set the message text directly on tvMessage.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

/** A message line with a status icon; the state sets the icon and the text color together. */
public class UIV3TextViewCheck extends LinearLayout {
    public enum State {
        ACTIVE, DEACTIVE, ERROR
    }

    public ImageView checkIcon;
    public UIV3TextView tvMessage;

    public UIV3TextViewCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkIcon = new ImageView(context);
        addView(checkIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMessage = new UIV3TextView(context);
        // Style 7 gives the message regular 12dp text.
        tvMessage.setFontStyle(7);
        // Width 0 with weight 1 lets the message fill the row after the icon.
        addView(tvMessage, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void showActive() {
        checkIcon.setImageResource(R.drawable.ic_verify_password_ok);
        tvMessage.setTextColor(getResources().getColor(R.color.sematic_success_700));
    }

    public void showDeactive() {
        checkIcon.setImageResource(R.drawable.icon_verify_pass_warning);
        tvMessage.setTextColor(getResources().getColor(R.color.neural_500));
    }

    public void showError() {
        checkIcon.setImageResource(R.drawable.icon_veryfy_password_error);
        tvMessage.setTextColor(getResources().getColor(R.color.sematic_error_500));
    }

    public void setState(State state) {
        // A null state throws NullPointerException, as any switch on an enum does.
        switch (state) {
            case ACTIVE:
                showActive();
                break;
            case DEACTIVE:
                showDeactive();
                break;
            case ERROR:
                showError();
                break;
        }
    }
}
