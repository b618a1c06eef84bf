// Stands for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart, JitPack only, not served): what every chart part has.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    boolean enabled = true;
    float yOffset = Utils.convertDpToPixel(5f);
    Typeface typeface;
    /**
     * Always 10 dp here: the library's setTextSize, which clamps to 6–24 dp, is not offered.
     */
    float textSize = Utils.convertDpToPixel(10f);
    int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setYOffset(float dp) {
        yOffset = Utils.convertDpToPixel(dp);
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
