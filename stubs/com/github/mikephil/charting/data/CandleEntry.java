// Stands for MPAndroidChart's CandleEntry (not served): a candle-stick point; y is its close.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    /**
     * MPAndroidChart's CandleEntry constructor also takes the high, low and open values.
     */
    public CandleEntry(float x, float close) {
        super(x, close);
    }
}
