/*
 * On click, marks tab 1 as selected in the owning CalendarBottomSheet, then asks the sheet to
 * restyle its tabs.
 */
package app.history.detail;

import android.view.View;

public class FilterClickListener1 implements View.OnClickListener
{
    public final CalendarBottomSheet owner;

    @Override
    public void onClick(View v)
    {
        owner.selectedIndex = 1;
        CalendarBottomSheet.refreshTabStyles(owner);
    }

    public FilterClickListener1(CalendarBottomSheet owner)
    {
        this.owner = owner;
    }
}
