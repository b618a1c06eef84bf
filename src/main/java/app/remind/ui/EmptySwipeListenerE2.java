/*
 * Menu state listener that gets open and close events with a row position and ignores both of
 * them.
 */
package app.remind.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class EmptySwipeListenerE2 implements SwipeMenuListView.OnMenuStateChangeListener {



    @Override
    public void onMenuOpen(int position) {

    }

    @Override
    public void onMenuClose(int position) {

    }
}
