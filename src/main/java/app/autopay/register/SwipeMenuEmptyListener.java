package app.autopay.register;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both callbacks ignore their position and do nothing when invoked.
 */
public class SwipeMenuEmptyListener implements SwipeMenuListView.d_2 {


    @Override
    public void a(int position) {
    }

    @Override
    public void b(int position) {
    }
}
