/*
 * Calendar decorator that gives the selector drawable to the days in its selectedDays set.
 * shouldDecorate checks membership, and decorate applies the drawable to each day that passes.
 */
package app.history.detail;

import com.ptrstovka.calendarview2.DayViewFacade;
import com.ptrstovka.calendarview2.DayViewDecorator;
import com.ptrstovka.calendarview2.CalendarDay;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashSet;

public class SelectedDayDecorator extends DayViewDecorator {

    public final Drawable selectorDrawable;
    /**
     * Only days in this set are decorated, so an empty set leaves every day with its default
     * appearance.
     */
    public final HashSet<CalendarDay> selectedDays = new HashSet<>();

    public SelectedDayDecorator(Context context) {
        // The drawable is loaded once at construction and shared by every decorated day.
        selectorDrawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override
    public boolean shouldDecorate(@NonNull CalendarDay day) {
        return selectedDays.contains(day);
    }

    @Override
    public void decorate(@NonNull DayViewFacade view) {
        view.setSelectionDrawable(selectorDrawable);
    }

}
