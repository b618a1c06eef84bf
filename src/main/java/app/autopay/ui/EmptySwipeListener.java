package app.autopay.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Registered on the autopay list. Swipe events need no action on this screen.
 */
public class EmptySwipeListener implements SwipeMenuListView.OnSwipeListener {
    @Override // com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener
    public void a(int position) {
    }

    @Override // com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener
    public void b(int position) {
    }
}
