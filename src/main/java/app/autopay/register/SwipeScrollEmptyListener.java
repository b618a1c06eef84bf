/*
 * Menu state listener whose open and close hooks receive the row position and do nothing.
 */
package app.autopay.register;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeScrollEmptyListener implements SwipeMenuListView.OnMenuStateChangeListener {


    @Override
    public void onMenuOpen(int position) {

    }

    @Override
    public void onMenuClose(int position) {

    }
}
