/*
 * Chart value-selection listener with empty callbacks; attaching it makes chart selection events
 * have no further effect.
 */
package app.history.detail;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
public class EmptyChartListenerB implements OnChartValueSelectedListener {
	public EmptyChartListenerB() {
	}

	@Override
	public void onValueSelected(Entry entry, Highlight h) {
	}

	@Override
	public void onNothingSelected() {
	}
}
