/*
 * Builds the single swipe action for the remind list: an item with a solid background colour, a
 * delete icon, a fixed title and white size-13 text. Its width is 70 dp, turned into pixels with
 * the owning fragment's display metrics, so the fragment must be attached to a context when create
 * runs.
 */
package app.remind.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;
import com.brivinia.soft.vn.smartdealer.R;

import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;

public class DeleteSwipeMenuCreator implements SwipeMenuCreator {
    /**
     * Fragment whose resources give the display metrics for the width conversion. For example, 70
     * dp at a density of 2.0 gives 140 pixels.
     */
    public final RemindListFragment owner;

    public DeleteSwipeMenuCreator(RemindListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void create(SwipeMenu menu) {

        SwipeMenuItem deleteItem = new SwipeMenuItem(FacebookSdk.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // set item width
        deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                70, owner.getResources().getDisplayMetrics()));
        // set a icon
        deleteItem.setIcon(R.drawable.delete);
        // set item title
        deleteItem.setTitle("X\u00f3a");
        // set item title fontsize
        deleteItem.setTitleSize(13);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);

        // Only this one item is added, so index 0 in RemindDeleteMenuListener.onMenuItemClick
        // always means this delete item.
        menu.addMenuItem(deleteItem);
    }
}
