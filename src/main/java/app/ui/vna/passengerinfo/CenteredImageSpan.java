/*
 * Image span that centres its drawable on the middle of the text line rather than on the baseline.
 */
package app.ui.vna.passengerinfo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CenteredImageSpan extends android.text.style.ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b, android.text.style.ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline plus descent minus half the font height is the text's middle; subtracting half
        // the drawable height gives its top. With y 100, ascent -20, descent 6 and a 16-pixel
        // drawable: 100+6-13-8 = 85.
        int transY = y + fm.descent - ((fm.descent - fm.ascent)/2) - ((b.getBounds().bottom - b.getBounds().top)/2);
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // The line metrics become exactly the drawable's span around the text middle,
            // replacing the font's: ascent -20, descent 6 and height 16 give ascent -15 and
            // descent 1.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY +  drHeight / 2;
            fm.descent = fm.bottom;
        }

        return rect.right;
    }
}
