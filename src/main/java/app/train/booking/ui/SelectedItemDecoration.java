package app.train.booking.ui;

import com.ptrstovka.calendarview2.DayViewFacade;
import com.ptrstovka.calendarview2.DayViewDecorator;
import com.ptrstovka.calendarview2.CalendarDay;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashSet;

/***
 * Highlights the items contained in the selected set with the selector drawable.
 */
public class SelectedItemDecoration extends DayViewDecorator {

    /**
     * Days are matched with CalendarDay equality and hashing; the set starts empty and stays
     * mutable, so owners add or remove days through this field.
     */
    public final HashSet<CalendarDay> selectedItems = new HashSet<>();

    /**
     * Loaded once at construction and the same drawable is given to every decorated day.
     */
    public final Drawable selectorDrawable;

    public SelectedItemDecoration(Context context) {
        selectorDrawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override
    public void decorate(DayViewFacade facade) {
        facade.setSelectionDrawable(selectorDrawable);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A day is decorated only while the selected set contains it.
        return selectedItems.contains(day);
    }

}
