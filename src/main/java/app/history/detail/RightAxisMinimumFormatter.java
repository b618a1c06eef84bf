/*
 * Fill formatter that makes the line chart's area fill reach the minimum of outChart's left axis
 * on the owner fragment.
 */
package app.history.detail;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.formatter.IFillFormatter;
public class RightAxisMinimumFormatter implements IFillFormatter {
    public final HistoryStatisticsFragment owner;

    public RightAxisMinimumFormatter(HistoryStatisticsFragment owner) {
        this.owner = owner;
    }


    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider axis) {
        // The outChart left axis is read on each call, so the fill tracks that axis even after its
        // range changes.
        return owner.outChart.getAxisLeft().getAxisMinimum();
    }
}
