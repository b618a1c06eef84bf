package app.ui.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

/**
 * Chart marker showing a red or green dot with the value in short amount form and the date.
 */
@SuppressLint("ViewConstructor")
public class RedGreenMarkerView extends g.j.d.a.c.h_2 implements g.j.d.a.c.d_2 {

    public g.j.d.a.j.d_2 offset;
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
    public g.j.d.a.j.d_2 b(float xpos, float ypos) {
        return super.b(xpos, ypos);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void a(g.j.d.a.d.i_2 e, g.j.d.a.f.b_2 highlight) {
        // With a null e.b, icon and texts stay as they were. The superclass is still called.
        ChartMarker chartMarker = (ChartMarker) e.b;
        if (chartMarker != null) {
            // Only the exact string COLOR_RED picks red. Any other value falls back to the green
            // dot from the other resource class.
            if (chartMarker.getColor().equals("COLOR_RED")) {
                selectorIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_dot_red));
            } else {
                selectorIcon.setImageDrawable(getContext().getDrawable(com.telviren.idg.sdk.R.drawable.ic_dot_green));
            }
            // The value goes through formatAmountShort rather than plain number text.
            valueText.setText(AppUtils.formatAmountShort(chartMarker.getData()));
            monthText.setText(chartMarker.getDate());
        }
        super.a(e, highlight);
    }

    @Override
    public g.j.d.a.j.d_2 getOffset() {

        // Computed once from the first seen size, then reused. For example, a 100 by 60 view gives
        // -50 and -40.
        if (offset == null) {
            offset = new g.j.d.a.j.d_2(-(getWidth() / 2), -getHeight() + 20);
        }

        return offset;
    }
}
