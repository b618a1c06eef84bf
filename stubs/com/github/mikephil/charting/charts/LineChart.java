// Stands for MPAndroidChart's LineChart (not served): draws each data set as a line over an x and a y axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDrag = true;
    private boolean pinchZoom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        // The argument is ignored and the left transformer always comes back; the library gives
        // the transformer of the right axis when that side is asked for.
        return leftTransformer;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setDragEnabled(boolean enabled) {
        // These drag, scale, pinch-zoom, per-drag highlight and grid-background flags are stored
        // but never read, so this stub neither pans nor zooms, unlike the library.
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected float leftSpace() {
        // The left gap is a fixed 40 dp whatever the labels' width; the library measures the
        // y-axis labels to size it.
        return axisLeft.isEnabled() ? Utils.convertDpToPixel(40f) : Utils.convertDpToPixel(10f);
    }

    @Override
    protected float bottomSpace() {
        return xAxis.isEnabled() ? Utils.convertDpToPixel(24f) : Utils.convertDpToPixel(10f);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = yMin = 0;
            xMax = yMax = 1;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        leftTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xAxis.getAxisMaximum() - xAxis.getAxisMinimum(),
                axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        // Only the left axis is drawn; axisRight is never drawn, while in the library the right
        // axis is enabled and drawn by default.
        drawYAxis(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, (LineDataSet) set);
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(axisLeft.getTextSize());
        paint.setTypeface(axisLeft.getTypeface());
        // Labels always sit at six evenly spaced raw values, with no rounding and no label count
        // taken from the axis; the library picks rounded intervals. For a range from 0 to 7 this
        // stub labels 0, 1.4, 2.8, 4.2, 5.6 and 7.
        int steps = 5;
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        for (int i = 0; i <= steps; i++) {
            float value = axisLeft.getAxisMinimum() + range * i / steps;
            MPPointF p = leftTransformer.getPixelForValues(xAxis.getAxisMinimum(), value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                // Grid lines always use this fixed grey rather than any grid colour set on the
                // axis.
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(viewPortHandler.getContentRect().left, p.y, viewPortHandler.getContentRect().right, p.y, paint);
            }
            String label = axisLeft.getValueFormatter() != null ? axisLeft.getValueFormatter().getAxisLabel(value, axisLeft) : String.valueOf(value);
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(label, viewPortHandler.getContentRect().left - paint.measureText(label) - Utils.convertDpToPixel(4f), p.y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        int count = (int) Math.ceil(values.size() * phaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            MPPointF p = leftTransformer.getPixelForValues(values.get(i).getX(), values.get(i).getY() * phaseY);
            if (i == 0) {
                line.moveTo(p.x, p.y);
            } else {
                line.lineTo(p.x, p.y);
            }
        }
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            // With no fill formatter the area is filled down to the left axis minimum; the
            // library's default formatter fills to zero when a set's values are all positive.
            float fillY = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : axisLeft.getAxisMinimum();
            MPPointF last = leftTransformer.getPixelForValues(values.get(count - 1).getX(), fillY);
            MPPointF first = leftTransformer.getPixelForValues(values.get(0).getX(), fillY);
            fill.lineTo(last.x, last.y);
            fill.lineTo(first.x, first.y);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        paint.setColor(set.getColor(0));
        canvas.drawPath(line, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                MPPointF p = leftTransformer.getPixelForValues(values.get(i).getX(), values.get(i).getY() * phaseY);
                // Circles are drawn solid; the library by default draws a hole in the middle of
                // each circle.
                canvas.drawCircle(p.x, p.y, Utils.convertDpToPixel(set.getCircleRadius()), paint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Utils.convertDpToPixel(500f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (Entry e : mData.getDataSetByIndex(s).getValues()) {
                MPPointF p = leftTransformer.getPixelForValues(e.getX(), e.getY());
                float distance = (float) Math.hypot(p.x - x, p.y - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        for (Entry e : mData.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        return leftTransformer.getPixelForValues(h.getX(), h.getY());
    }
}
