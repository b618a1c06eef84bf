/*
 * Click handler for the sixth month tab, the one labelled five months back.
 */
package app.history.detail;

import android.view.View;

public class TabSixClickListener implements View.OnClickListener {
    public final CalendarBottomSheet owner;

    public TabSixClickListener(CalendarBottomSheet owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        // Setting index 6 before refreshTabStyles highlights this tab and clears any calendar
        // selection.
        owner.selectedIndex = 6;
        CalendarBottomSheet.refreshTabStyles(owner);
    }
}
