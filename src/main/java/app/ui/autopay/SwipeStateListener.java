/*
 * SwipeMenuListView menu-state listener whose open and close callbacks ignore the position and do
 * nothing.
 */
package app.ui.autopay;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeStateListener implements SwipeMenuListView.OnMenuStateChangeListener {
   @Override
   public void onMenuOpen(int position) {
   }

   @Override
   public void onMenuClose(int position) {
   }
}
