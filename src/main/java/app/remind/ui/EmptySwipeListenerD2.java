/*
 * Swipe listener whose start and end callbacks ignore the row position and do nothing.
 */
package app.remind.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class EmptySwipeListenerD2 implements SwipeMenuListView.OnSwipeListener {



    @Override
    public void onSwipeStart(int position) {

    }

    @Override
    public void onSwipeEnd(int position) {

    }
}
