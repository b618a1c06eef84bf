/*
 * Listener for swipe start and end events; both callbacks ignore the row position and do nothing.
 */
package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeStateListenerStub implements SwipeMenuListView.OnSwipeListener {
  @Override
  public void onSwipeStart(int position) {

  }

  @Override
  public void onSwipeEnd(int position) {

  }
}
