/*
 * Chart marker that shows a red or green dot, a shortened amount and a date for the highlighted
 * entry, all taken from the entry's ChartMarker. The constructor looks up the views once,
 * refreshContent fills them on each highlight, and getOffset places the marker centred above the
 * point. The green dot comes from another package's R class, not this app's.
 */
package app.ui.decoration;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.IMarker;
import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

@SuppressLint("ViewConstructor")
public class RedGreenMarkerView extends MarkerView implements IMarker {

    public MPPointF offset;
    public TextView valueText;
    public TextView monthText;
    public ImageView selectorIcon;

    public RedGreenMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        valueText = findViewById(R.id.tvValue);
        monthText = findViewById(R.id.tvMonth);
        selectorIcon = findViewById(R.id.ivSelector);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        return super.getOffsetForDrawingAtPoint(xpos, ypos);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight) {
        // With a null e.getData(), icon and texts stay as they were. The superclass is still called.
        ChartMarker chartMarker = (ChartMarker) e.getData();
        if (chartMarker != null) {
            // Only the exact string COLOR_RED gives red; every other value, including a lowercase
            // variant, gets the green dot.
            if (chartMarker.getColor().equals("COLOR_RED")) {
                selectorIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_dot_red));
            } else {
                selectorIcon.setImageDrawable(getContext().getDrawable(com.telviren.idg.sdk.R.drawable.ic_dot_green));
            }
            // Unlike the other markers, this one formats the value with AppUtils.formatAmountShort
            // instead of plain string conversion.
            valueText.setText(AppUtils.formatAmountShort(chartMarker.getData()));
            monthText.setText(chartMarker.getDate());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        if (offset == null) {
            // Computed once and reused. A 160 by 60 marker gives (-80, -40). A marker still
            // measured as 0 by 0 on the first call would keep (0, 20) for good.
            offset = new MPPointF(-(getWidth() / 2), -getHeight() + 20);
        }

        return offset;
    }
}
