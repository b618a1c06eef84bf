/*
 * Chart value-selection listener whose callbacks do nothing, so selecting or deselecting a value
 * triggers no extra action.
 */
package app.history.detail;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
public class EmptyChartListenerA implements OnChartValueSelectedListener {
	public EmptyChartListenerA() {
	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {
	}

	@Override
	public void onNothingSelected() {
	}
}
