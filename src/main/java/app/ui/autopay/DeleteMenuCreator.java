/*
 * Supplies rows of the receiver-list fragment's SwipeMenuListView with a delete item. create
 * decides for each menu, and addDeleteItem builds the item and appends it.
 */
package app.ui.autopay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.facebook.FacebookSdk;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Adds a single red "Xóa" item to menus whose getViewType() is 0; other menus get nothing from
 * this creator.
 */
public class DeleteMenuCreator implements SwipeMenuCreator {
   public final AutoPayReceiverListFragment host;

   public DeleteMenuCreator(AutoPayReceiverListFragment fragment) {
      this.host = fragment;
   }

   public final void addDeleteItem(SwipeMenu menu) {
      // The item's context comes from the Facebook SDK's application context, so that SDK must be
      // initialised before any menu is created.
      SwipeMenuItem item = new SwipeMenuItem(FacebookSdk.getApplicationContext());
      item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
      item.setTitle("Xóa");
      item.setTitleSize(13);
      item.setTitleColor(Color.WHITE);
      // 70dp wide
      float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F, this.host.getResources().getDisplayMetrics());
      // The dp-to-pixel result is truncated: at density 3.0, 70dp gives 210 pixels, and at 1.5 it
      // gives 105. getResources needs the fragment to be attached.
      item.setWidth((int)width);
      item.setIcon(R.drawable.delete);
      menu.addMenuItem(item);
   }

   @Override
   public void create(SwipeMenu menu) {
      if (menu.getViewType() == 0) {
         this.addDeleteItem(menu);
      }

   }
}
