/*
 * Builds swipe menus: a row of view type 0 gets one red "Xóa" item with a white title of size 13
 * and the delete icon, while other view types get an empty menu. The item's context comes from
 * FacebookSdk, and the owner fragment only supplies display metrics.
 */
package app.autopay.register;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;
import com.brivinia.soft.vn.smartdealer.R;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class DeleteSwipeMenuCreator implements SwipeMenuCreator {

    public final AutoPayListFragment owner;

    public DeleteSwipeMenuCreator(AutoPayListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void create(SwipeMenu event) {
        if (event.getViewType() == 0) {
            addDeleteItem(event);
        }
    }
    public final void addDeleteItem(SwipeMenu event) {

        SwipeMenuItem deleteItem = new SwipeMenuItem(FacebookSdk.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setTitle("Xóa");
        deleteItem.setTitleSize(13);
        deleteItem.setTitleColor(Color.WHITE);
        // 70 dp becomes pixels through the owner's display metrics, e.g. 140 px at density 2.0.
        deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, owner.getResources().getDisplayMetrics()));
        deleteItem.setIcon(R.drawable.delete);
        event.addMenuItem(deleteItem);
    }
}
