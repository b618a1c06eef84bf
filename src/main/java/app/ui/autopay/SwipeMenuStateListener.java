/*
 * SwipeMenuListView swipe listener whose start and end callbacks ignore the row and do nothing.
 */
package app.ui.autopay;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeMenuStateListener implements SwipeMenuListView.OnSwipeListener {
   @Override
   public void onSwipeStart(int position) {
   }

   @Override
   public void onSwipeEnd(int position) {
   }
}
