/*
 * Menu open and close listener with empty bodies, registered by the receiver list task so
 * swipe-menu state changes trigger no extra work.
 */
package app.autopay.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class EmptyMenuStateListener implements SwipeMenuListView.OnMenuStateChangeListener {
    @Override // com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuStateChangeListener
    public void onMenuOpen(int position) {
    }

    @Override // com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuStateChangeListener
    public void onMenuClose(int position) {
    }
}
