/*
 * Chart marker that shows a blue or orange dot, the value and the date for the highlighted entry,
 * all read from the ChartMarker attached as the entry's data. The constructor inflates the layout
 * through the superclass and looks up the three child views once. refreshContent fills those views
 * on each highlight, and getOffset places the marker centred horizontally above the point.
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

@SuppressLint("ViewConstructor")
public class DotMarkerView extends MarkerView implements IMarker {

    public MPPointF offset;
    public TextView valueText;
    public TextView monthText;
    public ImageView selectorIcon;

    public DotMarkerView(Context context, int layoutResource) {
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
        // When e.getData() is null, the views keep their earlier content, but the superclass call still
        // runs.
        ChartMarker chartMarker = (ChartMarker) e.getData();
        if (chartMarker != null) {
            // Only the exact string COLOR_BLUE picks the blue dot; any other value, including a
            // different letter case, gets orange. A null colour throws here.
            if (chartMarker.getColor().equals("COLOR_BLUE")) {
                selectorIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_dot_blue));
            } else {
                selectorIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_dot_orange));
            }
            // Concatenating with an empty string turns the value into text whatever its type; a
            // null reference would read "null".
            valueText.setText(chartMarker.getData() + "");
            monthText.setText(chartMarker.getDate());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // The offset is computed on the first call and then reused; nothing in this class resets
        // it. A 200 by 80 marker gives (-100, -60), so its bottom edge sits 20 pixels below the
        // point. Integer division makes a width of 201 also give -100.
        if (offset == null) {
            offset = new MPPointF(-(getWidth() / 2), -getHeight() + 20);
        }

        return offset;
    }

}
