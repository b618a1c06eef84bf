package app.remind.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both interface methods ignore their position argument and do nothing.
 */
public class EmptySwipeListenerE2 implements SwipeMenuListView.c_2 {



    @Override
    public void a(int position) {

    }

    @Override
    public void b(int position) {

    }
}
