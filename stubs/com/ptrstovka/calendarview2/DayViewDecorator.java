// Stands for calendarview2's DayViewDecorator (com.ptrstovka.calendarview2, not served): picks days and decorates their cells.
package com.ptrstovka.calendarview2;

/**
 * This is an abstract class here, but in the library it is an interface.
 */
public abstract class DayViewDecorator {
    public abstract boolean shouldDecorate(CalendarDay day);

    public abstract void decorate(DayViewFacade view);
}
