/*
 * On click, sets the owning CalendarBottomSheet's selected index to 2 and asks the sheet to
 * restyle its tabs.
 */
package app.history.detail;

import android.view.View;

public class FilterClickListener2 implements View.OnClickListener
{
    public final CalendarBottomSheet owner;

    @Override
    public void onClick(View v)
    {
        owner.selectedIndex = 2;
        CalendarBottomSheet.refreshTabStyles(owner);
    }

    public FilterClickListener2(CalendarBottomSheet owner)
    {
        this.owner = owner;
    }
}
