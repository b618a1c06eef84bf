package app.bill.history;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class EmptySwipeListenerTwo
        implements SwipeMenuListView.c_2
{
    /**
     * Both methods ignore the index and do nothing.
     */
    public void a(int paramInt) {}

    public void b(int paramInt) {}
}
