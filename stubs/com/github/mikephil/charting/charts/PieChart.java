// Stands for MPAndroidChart's PieChart (not served): draws the entries of its data set as slices of a ring, with their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private int transparentCircleColor = 0xFFFFFFFF;
    private int transparentCircleAlpha = 100;
    private boolean drawEntryLabels = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = 0xFFFFFFFF;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = Utils.convertDpToPixel(13f);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // Stored but never read, so a drag never turns this pie; the library lets the user rotate
        // the chart by dragging when this is on.
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float dp) {
        entryLabelTextSize = Utils.convertDpToPixel(dp);
    }

    private PieDataSet dataSet() {
        return (PieDataSet) mData.getDataSet();
    }

    private float total() {
        float total = 0;
        for (PieEntry e : dataSet().getValues()) {
            total += Math.abs(e.getValue());
        }
        return total == 0 ? 1 : total;
    }

    private RectF circle() {
        RectF r = viewPortHandler.getContentRect();
        float radius = Math.min(r.width(), r.height()) / 2f;
        return new RectF(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        List<PieEntry> values = dataSet().getValues();
        RectF oval = circle();
        float total = total();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        // A highlighted slice is drawn like every other; the library pushes the selected slice
        // outward by the data set's selection shift.
        for (int i = 0; i < values.size(); i++) {
            float sweep = Math.abs(values.get(i).getValue()) / total * 360f * phaseY;
            paint.setColor(dataSet().getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        float radius = oval.width() / 2f;
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * holeRadius / 100f, paint);
        }
        if (dataSet().isDrawValuesEnabled()) {
            paint.setColor(dataSet().getValueTextColor());
            paint.setTextSize(Utils.convertDpToPixel(dataSet().getValueTextSize()));
            angle = rotationAngle;
            float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
            for (PieEntry e : values) {
                float sweep = Math.abs(e.getValue()) / total * 360f;
                double middle = Math.toRadians(angle + sweep / 2f);
                float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                String text = dataSet().getValueFormatter() != null ? dataSet().getValueFormatter().getPieLabel(value, e) : String.valueOf(value);
                float x = oval.centerX() + (float) Math.cos(middle) * labelRadius - paint.measureText(text) / 2f;
                float y = oval.centerY() + (float) Math.sin(middle) * labelRadius;
                canvas.drawText(text, x, y, paint);
                if (drawEntryLabels && e.getLabel() != null) {
                    Paint labelPaint = new Paint(paint);
                    labelPaint.setColor(entryLabelColor);
                    labelPaint.setTypeface(entryLabelTypeface);
                    labelPaint.setTextSize(entryLabelTextSize);
                    canvas.drawText(e.getLabel(), oval.centerX() + (float) Math.cos(middle) * labelRadius - labelPaint.measureText(e.getLabel()) / 2f,
                            y + labelPaint.getTextSize(), labelPaint);
                }
                angle += sweep;
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(0xFF000000);
            paint.setTextSize(Utils.convertDpToPixel(12f));
            // toString drops any spans, and the text is drawn on one line in fixed black at 12 dp;
            // the library lays out styled, multi-line centre text.
            String text = centerText.toString();
            canvas.drawText(text, oval.centerX() - paint.measureText(text) / 2f, oval.centerY(), paint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF oval = circle();
        if (Math.hypot(x - oval.centerX(), y - oval.centerY()) > oval.width() / 2f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(y - oval.centerY(), x - oval.centerX()));
        float relative = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        List<PieEntry> values = dataSet().getValues();
        float total = total();
        float angle = 0;
        for (int i = 0; i < values.size(); i++) {
            angle += Math.abs(values.get(i).getValue()) / total * 360f;
            if (relative <= angle) {
                return new Highlight(i, values.get(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        return mData != null && index < dataSet().getEntryCount() ? dataSet().getValues().get(index) : null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        RectF oval = circle();
        // The marker is always placed at the centre of the pie; the library places it over the
        // middle of the highlighted slice.
        return new MPPointF(oval.centerX(), oval.centerY());
    }
}
