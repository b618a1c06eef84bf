// Stands for MPAndroidChart's PieDataSet (not served): the slices of a pie, their spacing and value lines.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    float sliceSpace;
    float selectionShift = 18f;
    ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    float valueLinePart1OffsetPercentage = 75f;
    float valueLinePart1Length = 0.3f;
    float valueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float dp) {
        // Any value is converted here, while MPAndroidChart first limits the space to between 0
        // and 20 dp.
        sliceSpace = Utils.convertDpToPixel(dp);
    }

    public void setSelectionShift(float dp) {
        selectionShift = Utils.convertDpToPixel(dp);
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }
}
