// Stands for MPAndroidChart's Utils (not served): dp conversion and label drawing.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Utils {
    /**
     * This reads the system metrics without Utils.init, while the library returns dp unchanged
     * until init is called.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Draws text with its anchor (0..1 of its width and height) at x, y. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        float width = paint.measureText(text);
        float height = paint.getTextSize();
        int save = c.save();
        c.rotate(-angleDegrees, x, y);
        c.drawText(text, x - width * anchor.x, y - height * anchor.y + height, paint);
        c.restoreToCount(save);
    }
}
