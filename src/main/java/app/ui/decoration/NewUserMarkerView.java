package app.ui.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Chart marker for new-user counts. It always shows the user-report icon and the new_user label
 * instead of a date.
 */
@SuppressLint("ViewConstructor")
public class NewUserMarkerView extends g.j.d.a.c.h_2 implements g.j.d.a.c.d_2 {

    public g.j.d.a.j.d_2 offset;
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
    public g.j.d.a.j.d_2 b(float xpos, float ypos) {
        return super.b(xpos, ypos);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void a(g.j.d.a.d.i_2 e, g.j.d.a.f.b_2 highlight) {
        // With a null e.b, the views keep their earlier content, but the superclass call still
        // runs.
        ChartMarker chartMarker = (ChartMarker) e.b;
        if (chartMarker != null) {
            selectorIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_user_report));
            // The value is shown as plain number text, with no amount formatting.
            valueText.setText(chartMarker.getData() + "");
            monthText.setText(getContext().getString(R.string.new_user));
        }
        super.a(e, highlight);
    }

    @Override
    public g.j.d.a.j.d_2 getOffset() {

        // Made once from the size at first call. For example, 100 by 60 gives -50 and -40.
        if (offset == null) {
            offset = new g.j.d.a.j.d_2(-(getWidth() / 2), -getHeight() + 20);
        }

        return offset;
    }

}
