/*
 * Listener for swipe menu open and close events; both handlers ignore the position and do nothing.
 */
package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeMenuStateListenerStub implements SwipeMenuListView.OnMenuStateChangeListener {
  @Override
  public void onMenuOpen(int position) {

  }

  @Override
  public void onMenuClose(int position) {

  }
}
