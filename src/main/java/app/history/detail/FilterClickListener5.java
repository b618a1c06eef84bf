/*
 * On click, makes 5 the CalendarBottomSheet's selected index and asks the sheet to restyle its
 * tabs.
 */
package app.history.detail;

import android.view.View;

public class FilterClickListener5 implements View.OnClickListener
{
    public final CalendarBottomSheet owner;

    @Override
    public void onClick(View v)
    {
        owner.selectedIndex = 5;
        CalendarBottomSheet.refreshTabStyles(owner);
    }

    public FilterClickListener5(CalendarBottomSheet owner)
    {
        this.owner = owner;
    }
}
