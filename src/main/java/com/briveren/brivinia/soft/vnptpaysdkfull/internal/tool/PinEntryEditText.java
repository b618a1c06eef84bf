/*
 * EditText that paints its own PIN cells in place of normal text, since onDraw never calls super.
 * It lays out maxLength equal cells 8dp apart, each with an underline and the typed character
 * centred above it. onTextChanged keeps a per-cell text size array in step with the text and
 * animates a newly typed character's size up from 1px. A full-length entry is reported to
 * OnPinEnteredListener, either directly or at the end of that animation. Several method names are
 * aliases of focus and clear.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.ui.PinEntryClickListener;
import app.common.ui.PinEntryEndAnimatorListener;
import app.common.ui.PinEntryIndexedAnimatorListener;

/**
 * OTP/PIN field: one cell per digit with an underline under each cell. The entered listener is
 * told once the text reaches the maximum length.
 */
public class PinEntryEditText extends AppCompatEditText {

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);

        /**
         * Implementing only onPinEntered covers both callbacks.
         */
        default void onComplete(CharSequence str) {
            onPinEntered(str);
        }
    }

    public Paint paint;
    public Paint linePaint;
    /**
     * Text size in pixels for each allowed character; 0 means the cell draws at the paint's normal
     * size.
     */
    public float[] textSizes;
    public int maxLength = 4;
    public boolean animateText = true;
    /**
     * Holds the caller's listener; the view's own click listener stays the PinEntryClickListener
     * installed in the constructor.
     */
    public View.OnClickListener clickListener;
    public OnPinEnteredListener completionListener;

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the background and cursor gone, onDraw's underlines and characters are the only
        // visuals.
        setBackgroundResource(0);
        setCursorVisible(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        setMaxLength(maxLength);
        super.setOnClickListener(new PinEntryClickListener(this));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setMaxLength(int length) {
        maxLength = length;
        // A new array starts all zeros, so earlier sizes are dropped and every cell draws at full
        // size until the next animation.
        textSizes = new float[length];
        // Replaces any filters set before, including ones from XML, with this length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setAnimateText(boolean animate) {
        animateText = animate;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /** Takes the focus and opens the keyboard on the field. */
    public void focus() {
        requestFocus();
        // Putting the cursor after the existing text makes typing continue at the end.
        setSelection(getText() == null ? 0 : getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

    public void focusInput() {
        focus();
    }

    public void setup() {
        focus();
    }

    public void initPinEntry() {
        focus();
    }

    public void prepareInput() {
        focus();
    }

    public void clear() {
        setText("");
    }

    public void clearPin() {
        clear();
    }

    public void clearText() {
        clear();
    }

    public void reset() {
        clear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also covers calls made while the EditText constructor is still running, before paint and
        // textSizes are assigned.
        if (paint == null || textSizes == null) {
            return;
        }
        int length = text.length();
        // Only growth animates, and only the last filled cell at index length - 1. Deletions,
        // clearing and animation off all fall to the else branch.
        if (animateText && lengthAfter > lengthBefore && length > 0 && length <= textSizes.length) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, paint.getTextSize());
            animator.setDuration(200);
            animator.addUpdateListener(new PinEntryIndexedAnimatorListener(this, length - 1));
            // With animation on, completion waits for the animation end via
            // PinEntryEndAnimatorListener, so the listener is not called directly here.
            if (length == maxLength && completionListener != null) {
                animator.addListener(new PinEntryEndAnimatorListener(this));
            }
            animator.start();
        } else {
            // Every filled cell takes the full size and empty cells reset to 0. Only reaching
            // exactly maxLength reports completion.
            for (int i = 0; i < textSizes.length; i++) {
                textSizes[i] = i < length ? paint.getTextSize() : 0;
            }
            if (length == maxLength && completionListener != null) {
                completionListener.onPinEntered(text);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        float space = dp(8);
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: with 300px inner width, 4 cells and 8dp equal to 8px, (300 - 3 × 8) / 4 gives
        // 69px per cell. The cells then start at offsets 0, 77, 154 and 231.
        float cell = maxLength > 0 ? (available - space * (maxLength - 1)) / maxLength : available;
        float bottom = getHeight() - getPaddingBottom();
        // Read again on every draw so that text colour changes show up.
        paint.setColor(getCurrentTextColor());
        float x = getPaddingLeft();
        for (int i = 0; i < maxLength; i++) {
            canvas.drawLine(x, bottom, x + cell, bottom, linePaint);
            if (i < length) {
                String ch = String.valueOf(text.charAt(i));
                float size = paint.getTextSize();
                // A positive stored size applies to this cell only. The original size is restored
                // afterwards so later cells measure at the normal size.
                if (textSizes != null && i < textSizes.length && textSizes[i] > 0) {
                    paint.setTextSize(textSizes[i]);
                }
                float w = paint.measureText(ch);
                // Centred in its cell, with the baseline 8dp above the underline.
                canvas.drawText(ch, x + (cell - w) / 2, bottom - dp(8), paint);
                paint.setTextSize(size);
            }
            x += cell + space;
        }
    }
}
