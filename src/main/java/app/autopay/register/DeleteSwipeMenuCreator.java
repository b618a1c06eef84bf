package app.autopay.register;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;
import com.brivinia.soft.vn.smartdealer.R;

import g.e.a.a_2;
import g.e.a.c_2;
import g.e.a.d_2;

/**
 * Builds the swipe menu for AutoPayListFragment rows. Only events with c == 0 get the delete item.
 */
public class DeleteSwipeMenuCreator implements c_2 {

    public final AutoPayListFragment owner;

    public DeleteSwipeMenuCreator(AutoPayListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 event) {
        if (event.c == 0) {
            addDeleteItem(event);
        }
    }
    public final void addDeleteItem(a_2 event) {

        // FacebookSdk.getApplicationContext() requires FacebookSdk to be initialized before any
        // menu is built.
        d_2 deleteItem = new d_2(FacebookSdk.getApplicationContext());
        deleteItem.d = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
        deleteItem.b = "Xóa";
        deleteItem.f = 13;
        deleteItem.e = Color.WHITE;
        // Converts 70dp to pixels with the fragment's display metrics, for example 140 px at
        // density 2.0.
        deleteItem.g = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, owner.getResources().getDisplayMetrics());
        deleteItem.a(R.drawable.delete);
        event.b.add(deleteItem);
    }
}
