/*
 * Chart marker that shows the highlighted entry's amount as a grouped whole number with a " đ"
 * suffix, under a title chosen by the isIncome flag. The marker is drawn centred above the touched
 * point.
 */
package app.history.detail;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.components.MarkerView;
import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.util.PaymentHelper;

import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

    private final TextView tvTitle;
    public final TextView tvContent;
    public DecimalFormat mFormat = new DecimalFormat("###,###");

    public ChartMarkerView(Context context, int layoutResource, boolean isIncome) {
        super(context, layoutResource);

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);

        if (isIncome) {
            tvTitle.setText("Thu");
        } else {
            tvTitle.setText("Chi");
        }
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries always display a fixed amount of zero, whatever their values.
            tvContent.setText(PaymentHelper.formatNumberToString(mFormat, (long) 0.0f, new StringBuilder(), " đ"));
        } else {
            // The value from e.getY() is cast to long, which drops any fractional part before
            // formatting.
            tvContent.setText(PaymentHelper.formatNumberToString(mFormat, (long) e.getY(), new StringBuilder(), " đ"));
        }
        // The superclass call measures and lays out the marker after the text changes, so the new
        // width and height are in place before getOffset is used.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height; a 200×80 marker gets
        // the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
