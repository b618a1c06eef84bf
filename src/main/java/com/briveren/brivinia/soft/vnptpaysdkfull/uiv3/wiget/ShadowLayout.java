/*
 * RelativeLayout that paints a drop shadow behind its children, using a transparent paint that
 * carries a shadow layer. The constructor reads color, radius, offsets, enabled sides and shape
 * from styled attributes. onMeasure turns the radius and offsets into padding and into the
 * shadowBounds rectangle, which onDraw then fills as a rectangle or a circle. The layout uses a
 * software layer because setShadowLayer on shapes needs one on hardware-accelerated canvases.
 * setWillNotDraw(false) makes the layout's own onDraw run.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ui.widgets.StyleableIds;

public class ShadowLayout extends RelativeLayout {
    /**
     * Rectangle the shadow is drawn under, in view coordinates. It is recomputed on every measure
     * pass.
     */
    public RectF shadowBounds = new RectF();
    public int shadowColor = 0;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint shadowPaint = new Paint(1);
    /**
     * A value of 1 draws a rectangle and 16 draws a circle; any other value draws no shadow.
     */
    public int shadowShape = 1;
    /**
     * Bit set of the sides that reserve room for the shadow. 4369 is 1|16|256|4096, meaning all
     * four sides.
     */
    public int shadowSides = 4369;
    public float shadowRadius = 0.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;

    public ShadowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
        setLayerType(1, null);
        setWillNotDraw(false);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.SHADOW_LAYOUT);
        // Each setting has a default: black color, zero-based radius and offsets, all sides and
        // rectangle shape. recycle hands the TypedArray back once reading is done.
        if (obtainStyledAttributes != null) {
            this.shadowColor = obtainStyledAttributes.getColor(0, getContext().getResources().getColor(android.R.color.black));
            this.shadowRadius = obtainStyledAttributes.getDimension(3, dpToPx(0.0f));
            this.offsetX = obtainStyledAttributes.getDimension(1, dpToPx(0.0f));
            this.offsetY = obtainStyledAttributes.getDimension(2, dpToPx(0.0f));
            this.shadowSides = obtainStyledAttributes.getInt(5, 4369);
            this.shadowShape = obtainStyledAttributes.getInt(4, 1);
            obtainStyledAttributes.recycle();
        }
        applyShadow();
    }

    /**
     * Paint color 0 is fully transparent, so only the shadow layer shows and the shape itself does
     * not.
     */
    public final void applyShadow() {
        this.shadowPaint.reset();
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setColor(0);
        this.shadowPaint.setShadowLayer(this.shadowRadius, this.offsetX, this.offsetY, this.shadowColor);
    }

    public final float dpToPx(float dp) {
        // Adds 0.5 for rounding. With dp 0 the result is 0.5 px, so the radius and offset defaults
        // read in the constructor are 0.5 rather than 0.
        return (dp * getContext().getResources().getDisplayMetrics().density) + 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilds the paint on every draw, so values from setShadowColor and setShadowRadius take
        // effect on the next frame.
        applyShadow();
        int shape = this.shadowShape;
        if (shape == 1) {
            canvas.drawRect(this.shadowBounds, this.shadowPaint);
        } else if (shape == 16) {
            // The circle's radius is half the shorter side of shadowBounds, and it is centered in
            // that rectangle.
            canvas.drawCircle(this.shadowBounds.centerX(), this.shadowBounds.centerY(), Math.min(this.shadowBounds.width(), this.shadowBounds.height()) / 2.0f, this.shadowPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measure gives the size from which bounds and padding are derived. The call at
        // the end measures again with the new padding applied to the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float radius = this.shadowRadius;
        float measuredWidth = (float) getMeasuredWidth();
        float measuredHeight = (float) getMeasuredHeight();
        getWidth();
        int sides = this.shadowSides;
        int paddingBottom = 0;
        // Each enabled side (bit flags 1, 16, 256, 4096) reserves room for the shadow as padding.
        int paddingLeft;
        float boundsLeft;
        if ((sides & 1) == 1) {
            // The (int) cast truncates, so a radius of 10.7 gives 10 px of padding while the
            // bounds use 10.7.
            paddingLeft = (int) radius;
            boundsLeft = radius;
        } else {
            paddingLeft = 0;
            boundsLeft = 0.0f;
        }
        int paddingTop;
        float boundsTop;
        if ((sides & 16) == 16) {
            paddingTop = (int) radius;
            boundsTop = radius;
        } else {
            paddingTop = 0;
            boundsTop = 0.0f;
        }
        int paddingRight;
        // Example: radius 10, offsetY 4, all sides enabled, measured size 200x100. Padding becomes
        // 10, 10, 10, 14, and the bounds become left 10, top 10, right 190, bottom 86.
        if ((sides & 256) == 256) {
            measuredWidth = ((float) getMeasuredWidth()) - radius;
            paddingRight = (int) radius;
        } else {
            paddingRight = 0;
        }
        if ((this.shadowSides & 4096) == 4096) {
            measuredHeight = ((float) getMeasuredHeight()) - radius;
            paddingBottom = (int) radius;
        }
        float verticalOffset = this.offsetY;
        // An offset moves the shadow, so the bounds shrink and the padding grows, on the bottom
        // and right only. A negative offset enlarges the bounds and reduces that padding instead.
        if (verticalOffset != 0.0f) {
            measuredHeight -= verticalOffset;
            paddingBottom += (int) verticalOffset;
        }
        float horizontalOffset = this.offsetX;
        if (horizontalOffset != 0.0f) {
            measuredWidth -= horizontalOffset;
            paddingRight += (int) horizontalOffset;
        }
        this.shadowBounds.left = boundsLeft;
        this.shadowBounds.top = boundsTop;
        this.shadowBounds.right = measuredWidth;
        this.shadowBounds.bottom = measuredHeight;
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        // requestLayout reruns onMeasure so the bounds and padding are recomputed. postInvalidate
        // redraws, and onDraw rebuilds the paint; postInvalidate may also be called off the UI
        // thread.
        requestLayout();
        postInvalidate();
    }

    public void setShadowRadius(float radius) {
        // The new radius changes both the padding and the bounds, so a layout pass is requested as
        // well as a redraw.
        this.shadowRadius = radius;
        requestLayout();
        postInvalidate();
    }
}
