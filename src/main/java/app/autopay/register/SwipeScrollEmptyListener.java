package app.autopay.register;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both callbacks ignore their position and do nothing when invoked.
 */
public class SwipeScrollEmptyListener implements SwipeMenuListView.c_2 {


    @Override
    public void a(int position) {

    }

    @Override
    public void b(int position) {

    }
}
