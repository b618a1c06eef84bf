// Stands for MPAndroidChart's XAxisRenderer (not served): draws the x-axis labels under the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /**
     * Labels here always go under the content, unrotated, at every step from the minimum. The
     * library also honours the label position, the rotation angle and the drawLabels setting, and
     * it uses the axis's computed entries.
     */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        float y = mViewPortHandler.getContentRect().bottom + mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, 0f);
        for (float v = (float) Math.ceil(mXAxis.getAxisMinimum()); v <= mXAxis.getAxisMaximum(); v += step) {
            String label = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getAxisLabel(v, mXAxis) : String.valueOf((int) v);
            drawLabel(c, label, mTrans.getPixelForValues(v + shift, 0).x, y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
