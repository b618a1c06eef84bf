// Stands for calendarview2's DayViewFacade (com.ptrstovka.calendarview2, not served): what a decorator may change on a day cell.
package com.ptrstovka.calendarview2;

import android.graphics.drawable.Drawable;

/**
 * Only the selection drawable is here, while the library's facade also sets backgrounds, spans and
 * disabled days.
 */
public class DayViewFacade {
    Drawable selectionDrawable;

    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }
}
