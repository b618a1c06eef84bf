// Stands for MPAndroidChart's LineDataProvider (not served): the chart a fill formatter asks about.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
