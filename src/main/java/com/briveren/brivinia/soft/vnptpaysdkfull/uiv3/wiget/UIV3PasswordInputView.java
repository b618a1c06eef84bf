/*
 * Places a single-line UIV3EditText beside an eye icon. The field has a password input type and a
 * masking transformation. The icon's listener is given this view, so it can switch the field using
 * editText, eyeIcon and the shared isMasked flag. getText, getEditText and
 * setOnTextChangeListenner let screens read and watch the field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.PasswordVisibilityToggleListener;

/** Password field with an eye icon that shows or masks the text. It starts masked. */
public class UIV3PasswordInputView extends LinearLayout {
    public UIV3EditText editText;
    public ImageView eyeIcon;
    /**
     * Must match the transformation on the field. The constructor installs masking, so true is the
     * correct starting value.
     */
    public boolean isMasked = true;

    /** Masks every character with a dot. */
    public static class MaskTransformationMethod extends PasswordTransformationMethod {
    }

    public UIV3PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new UIV3EditText(context, null);
        editText.setSingleLine(true);
        // The input type marks the field as a password for the keyboard. The transformation set
        // next does the on-screen masking.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(new MaskTransformationMethod());
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        eyeIcon = new ImageView(context);
        // Starts with the closed-eye image, matching isMasked being true.
        eyeIcon.setImageResource(R.drawable.ic_close_eye_uiv3);
        eyeIcon.setOnClickListener(new PasswordVisibilityToggleListener(this));
        addView(eyeIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** colorRes is a color resource id. */
    public void setTextColor(int colorRes) {
        // The value is looked up as a resource id, so passing a raw colour value instead throws
        // Resources.NotFoundException.
        editText.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        // Hands out the live field, so changes made through it bypass this view and isMasked.
        return editText;
    }

    public void setOnTextChangeListenner(TextWatcher watcher) {
        // Adds rather than replaces, so earlier watchers stay registered.
        editText.addTextChangedListener(watcher);
    }
}
