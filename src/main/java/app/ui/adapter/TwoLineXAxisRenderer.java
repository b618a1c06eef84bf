/*
 * Replaces MPAndroidChart's single drawing of each x axis label with one Utils.drawXAxisValue call
 * per line of the label.
 */
package app.ui.adapter;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** X axis renderer that draws each label's "\n"-separated parts on lines of their own. */
public class TwoLineXAxisRenderer extends XAxisRenderer {

    public TwoLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        // Lines are spaced by the paint's text size. For example, with a text size of 30 the label
        // "Mon\n12" draws "Mon" at y and "12" at y + 30, both at the same x, anchor and angle.
        float lineHeight = mAxisLabelPaint.getTextSize();
        for (int i = 0; i < lines.length; i++) {
            Utils.drawXAxisValue(c, lines[i], x, y + i * lineHeight, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
