package app.history.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.util.PaymentHelper;

import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

/**
 * Marker that shows the touched entry's value, formatted with mFormat and the " đ" suffix. The
 * title is "Thu" or "Chi" depending on isIncome.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends g.j.d.a.c.h_2 {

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
    public void a(g.j.d.a.d.i_2 e, g.j.d.a.f.b_2 highlight) {
        if (e instanceof g.j.d.a.d.f_2) {
            g.j.d.a.d.f_2 ce = (g.j.d.a.d.f_2) e;
            tvContent.setText(PaymentHelper.formatNumberToString(mFormat, (long) 0.0f, new StringBuilder(), " đ"));
        } else {
            // The value from e.a() is cast to long, which drops any fractional part before
            // formatting.
            tvContent.setText(PaymentHelper.formatNumberToString(mFormat, (long) e.a(), new StringBuilder(), " đ"));
        }
        super.a(e, highlight);
    }

    @Override
    public g.j.d.a.j.d_2 getOffset() {
        // A negative half width and a negative full height place the marker centred above the
        // point.
        return new g.j.d.a.j.d_2(-(getWidth() / 2), -getHeight());
    }
}
