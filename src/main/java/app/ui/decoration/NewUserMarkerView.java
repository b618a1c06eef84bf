/*
 * Chart marker for new-user counts. For the highlighted entry it shows a fixed user icon, the
 * value from the entry's ChartMarker and a fixed localized label, ignoring the marker's colour and
 * date. The constructor looks up the child views once, refreshContent fills them on each
 * highlight, and getOffset places the marker centred above the point.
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
public class NewUserMarkerView extends MarkerView implements IMarker {

    public MPPointF offset;
    public TextView valueText;
    public TextView monthText;
    public ImageView selectorIcon;

    public NewUserMarkerView(Context context, int layoutResource) {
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
        // With a null e.getData(), the views keep their earlier content, but the superclass call still
        // runs.
        ChartMarker chartMarker = (ChartMarker) e.getData();
        if (chartMarker != null) {
            // Icon and label are the same for every entry; only the number varies.
            selectorIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_user_report));
            // String concatenation renders the value through its string form, whatever its type.
            valueText.setText(chartMarker.getData() + "");
            monthText.setText(getContext().getString(R.string.new_user));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        if (offset == null) {
            // Cached on the first call. A 300 by 90 marker gives (-150, -70), putting its bottom
            // edge 20 pixels below the point. Nothing in this class recomputes the offset after a
            // resize.
            offset = new MPPointF(-(getWidth() / 2), -getHeight() + 20);
        }

        return offset;
    }

}
