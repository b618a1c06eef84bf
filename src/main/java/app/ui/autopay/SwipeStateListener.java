package app.ui.autopay;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both methods have empty bodies, so no position ever triggers anything.
 */
public class SwipeStateListener implements SwipeMenuListView.c_2 {
   @Override
   public void a(int position) {
   }

   @Override
   public void b(int position) {
   }
}
