/*
 * Swipe listener whose start and end hooks receive the row position and do nothing.
 */
package app.autopay.register;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeMenuEmptyListener implements SwipeMenuListView.OnSwipeListener {


    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
