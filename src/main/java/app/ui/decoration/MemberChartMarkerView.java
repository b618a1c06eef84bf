/*
 * Chart marker that fills its layout from the ChartMarker carried as an entry's data.
 * refreshContent picks the dot drawable and sets the value and date texts, then hands over to
 * MarkerView. getOffset places the marker centred horizontally and raised above the touched point.
 * The three views are looked up once in the constructor, so the layout passed in must contain
 * tvValue, tvMonth and ivSelector.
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

/**
 * Behaves the same as RedGreenMarkerView: a red or green dot, the value in short amount form, and
 * the date.
 */
@SuppressLint("ViewConstructor")
public class MemberChartMarkerView extends MarkerView implements IMarker {

    /**
     * Built lazily by getOffset and then reused for every later draw.
     */
    public MPPointF offset;
    public TextView valueText;
    public TextView monthText;
    public ImageView selectorIcon;

    public MemberChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        valueText = findViewById(R.id.tvValue);
        monthText = findViewById(R.id.tvMonth);
        selectorIcon = findViewById(R.id.ivSelector);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        // Adds nothing to the superclass result; placement comes from getOffset below.
        return super.getOffsetForDrawingAtPoint(xpos, ypos);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight) {
        // A null e.getData() leaves the previous icon and texts in place. The superclass call still
        // happens.
        ChartMarker chartMarker = (ChartMarker) e.getData();
        if (chartMarker != null) {
            // Only an exact COLOR_RED match shows red. Every other value shows the green dot from
            // the other resource class.
            if (chartMarker.getColor().equals("COLOR_RED")) {
                selectorIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_dot_red));
            } else {
                selectorIcon.setImageDrawable(getContext().getDrawable(com.telviren.idg.sdk.R.drawable.ic_dot_green));
            }
            // The amount is shortened by formatAmountShort before display.
            valueText.setText(AppUtils.formatAmountShort(chartMarker.getData()));
            monthText.setText(chartMarker.getDate());
        }
        // Runs after the views are updated so the superclass measures and lays out the marker with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Cached after the first call. Width 100 and height 60 give -50 and -40, and later size
        // changes are not picked up.
        if (offset == null) {
            offset = new MPPointF(-(getWidth() / 2), -getHeight() + 20);
        }

        return offset;
    }
}
