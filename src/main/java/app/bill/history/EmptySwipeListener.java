/*
 * Swipe listener whose start and end callbacks both ignore the row index and do nothing.
 */
package app.bill.history;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class EmptySwipeListener implements SwipeMenuListView.OnSwipeListener
{
    public void onSwipeStart(int i) {}

    public void onSwipeEnd(int i) {}
}
