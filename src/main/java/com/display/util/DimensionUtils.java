/*
 * Both overloads pass dp and the context straight to the matching AppUtils.dpToPx and return its
 * pixel count.
 */
package com.display.util;

import android.content.Context;

import app.util2.AppUtils;

/** dp to pixels. */
public class DimensionUtils {
    public static int dpToPx(float dp, Context context) { return AppUtils.dpToPx(dp, context); }
    public static int dpToPx(int dp, Context context) { return AppUtils.dpToPx(dp, context); }
}
