package app.history.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashSet;

/**
 * Days whose value is in selectedDays get selectorDrawable. Matching relies on the day type's
 * equals and hashCode, and an empty set decorates nothing.
 */
public class SelectedDayDecorator extends g.p.a.i_2 {

    public final Drawable selectorDrawable;
    public final HashSet<g.p.a.b_2> selectedDays = new HashSet<>();

    public SelectedDayDecorator(Context context) {
        selectorDrawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override
    public boolean b(@NonNull g.p.a.b_2 day) {
        return selectedDays.contains(day);
    }

    @Override
    public void a(@NonNull g.p.a.j_2 view) {
        view.a(selectorDrawable);
    }

}
