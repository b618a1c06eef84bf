/*
 * On click, records tab 3 as the CalendarBottomSheet's selection, then refreshes the sheet's tab
 * styles.
 */
package app.history.detail;

import android.view.View;

public class FilterClickListener3 implements View.OnClickListener
{
    public final CalendarBottomSheet owner;

    @Override
    public void onClick(View v)
    {
        owner.selectedIndex = 3;
        CalendarBottomSheet.refreshTabStyles(owner);
    }

    public FilterClickListener3(CalendarBottomSheet owner)
    {
        this.owner = owner;
    }
}
