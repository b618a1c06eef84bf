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
 * Adds a single red "Xóa" item to menus whose c is 0; other menus get nothing from this creator.
 */
public class DeleteMenuCreator implements SwipeMenuCreator {
   public final AutoPayFragment2 host;

   public DeleteMenuCreator(AutoPayFragment2 fragment) {
      this.host = fragment;
   }

   public final void addDeleteItem(SwipeMenu menu) {
      SwipeMenuItem item = new SwipeMenuItem(FacebookSdk.getApplicationContext());
      item.d = new ColorDrawable(Color.rgb(249, 63, 37));
      item.b = "Xóa";
      item.f = 13;
      item.e = -1;
      AutoPayFragment2 fragment = this.host;
      // 70dp wide
      float width = TypedValue.applyDimension(1, 70.0F, fragment.getResources().getDisplayMetrics());
      item.g = (int)width;
      item.a(R.drawable.delete);
      menu.b.add(item);
   }

   @Override
   public void create(SwipeMenu menu) {
      if (menu.c == 0) {
         this.addDeleteItem(menu);
      }

   }
}
