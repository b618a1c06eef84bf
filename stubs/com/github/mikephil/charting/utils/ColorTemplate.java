// Stands for MPAndroidChart's ColorTemplate (not served): colour helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0xFFFFFF) | ((alpha & 0xFF) << 24);
    }

    public static int rgb(String hex) {
        // This needs a '#' prefix, while the library's rgb strips any '#' and returns an opaque
        // colour.
        return Color.parseColor(hex);
    }
}
