/*
 * Builds the single delete button for each row's swipe menu: a red-orange item titled "Xóa" with a
 * delete icon, 13-size white text and a width taken from the owning fragment's screen density.
 */
package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenu;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;
import com.brivinia.soft.vn.smartdealer.R;

public class DeleteMenuCreator implements SwipeMenuCreator {

  @Override
  public void create(SwipeMenu event) {
    SwipeMenuItem deleteItem = new SwipeMenuItem(FacebookSdk.getApplicationContext());

    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                                               0x3F, 0x25)));
    deleteItem.setTitle("Xóa");
    deleteItem.setTitleSize(13);
    deleteItem.setTitleColor(Color.WHITE);
    // Converts 70 dp to pixels with the fragment's display metrics, e.g. 70 × 2.0 = 140 px on a
    // density-2 screen; the int cast drops any fraction.
    deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                       70,
                                                                       owner.getResources()
                                                                            .getDisplayMetrics()));
    deleteItem.setIcon(R.drawable.delete);
    // As the only item added, it gets index 0, the one index DeleteReminderItemListener acts on.
    event.addMenuItem(deleteItem);
    }

    public DeleteMenuCreator(RemindListFragment owner) {
        this.owner = owner;
    }

    public final RemindListFragment owner;
}
