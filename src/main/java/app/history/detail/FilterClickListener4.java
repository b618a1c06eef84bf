/*
 * On click, sets the owning sheet's selectedIndex to 4 and has CalendarBottomSheet refresh its tab
 * styling.
 */
package app.history.detail;

import android.view.View;

public class FilterClickListener4 implements View.OnClickListener
{
    public final CalendarBottomSheet owner;

    @Override
    public void onClick(View v)
    {
        owner.selectedIndex = 4;
        CalendarBottomSheet.refreshTabStyles(owner);
    }

    public FilterClickListener4(CalendarBottomSheet owner)
    {
        this.owner = owner;
    }
}
