package app.ui.autopay;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both methods have empty bodies, so no position ever triggers anything.
 */
public class SwipeMenuStateListener implements SwipeMenuListView.d_2 {
   @Override
   public void a(int position) {
   }

   @Override
   public void b(int position) {
   }
}
