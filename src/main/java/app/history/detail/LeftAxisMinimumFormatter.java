/*
 * Fill formatter that makes the line chart's area fill extend down to the left-axis minimum of the
 * owner's inChart.
 */
package app.history.detail;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.formatter.IFillFormatter;
public class LeftAxisMinimumFormatter implements IFillFormatter {
    public final HistoryStatisticsFragment owner;

    public LeftAxisMinimumFormatter(HistoryStatisticsFragment owner) {
        this.owner = owner;
    }


    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider axis) {
        // The axis minimum is read on each call, so the fill follows any later change to the
        // inChart axis range.
        return owner.inChart.getAxisLeft().getAxisMinimum();
    }
}
