// Stands for MPAndroidChart's LineDataSet (not served): entries drawn as a line with circles, optionally filled below.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    int highLightColor = 0xFFBBBBBB;
    boolean drawVerticalHighlightIndicator = true;
    boolean drawHorizontalHighlightIndicator = true;
    DashPathEffect highlightDashPathEffect;
    int fillColor = 0xFF8CEAFF;
    Drawable fillDrawable;
    int fillAlpha = 85;
    float lineWidth = 2.5f;
    boolean drawFilled;
    Mode mode = Mode.LINEAR;
    int circleColor = 0xFF8CEAFF;
    float circleRadius = 8f;
    IFillFormatter fillFormatter;
    boolean drawCircles = true;
    boolean drawCircleHole = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setHighlightDashPathEffect(DashPathEffect effect) {
        highlightDashPathEffect = effect;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setLineWidth(float width) {
        // The width is stored as given, while MPAndroidChart converts it from dp to pixels.
        lineWidth = width;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        // The radius is stored as given, while MPAndroidChart converts it from dp to pixels and
        // ignores radii below 1.
        circleRadius = radius;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        // A null formatter stays null here, whereas MPAndroidChart replaces null with its default
        // fill formatter.
        fillFormatter = formatter;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public void setDrawCircleHole(boolean draw) {
        drawCircleHole = draw;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }
}
