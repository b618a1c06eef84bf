/*
 * Swipe start and end listener with empty bodies, set on the receiver list so a swipe causes
 * nothing beyond the menu itself.
 */
package app.autopay.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class EmptySwipeListener implements SwipeMenuListView.OnSwipeListener {
    @Override // com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener
    public void onSwipeStart(int position) {
    }

    @Override // com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener
    public void onSwipeEnd(int position) {
    }
}
