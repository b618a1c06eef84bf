// Stands for MPAndroidChart's Transformer (not served): maps chart values to pixels in the content rectangle.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPort;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        // A zero range becomes 1 here, while the library sets that axis's scale to 0.
        this.xRange = xRange == 0 ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0 ? 1f : yRange;
    }

    public MPPointF getPixelForValues(float x, float y) {
        return new MPPointF(viewPort.contentRect.left + (x - xMin) / xRange * viewPort.contentRect.width(),
                viewPort.contentRect.bottom - (y - yMin) / yRange * viewPort.contentRect.height());
    }
}
