/*
 * Menu-state listener whose open and close callbacks both ignore the row position and do nothing.
 */
package app.bill.history;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class EmptySwipeListenerTwo
        implements SwipeMenuListView.OnMenuStateChangeListener
{
    public void onMenuOpen(int position) {}

    public void onMenuClose(int position) {}
}
