package app.bill.history;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both methods ignore the index and do nothing.
 */
public class EmptySwipeListener implements SwipeMenuListView.d_2
{
    public void a(int i) {}

    public void b(int i) {}
}
