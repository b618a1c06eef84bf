package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both callbacks ignore the position they receive and do nothing.
 */
public class SwipeMenuStateListenerStub implements SwipeMenuListView.c_2 {
  @Override
  public void a(int position) {

  }

  @Override
  public void b(int position) {

  }
}
