package app.remind.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;
import com.brivinia.soft.vn.smartdealer.R;

import widget.swipe.menu.DialogButton;
import widget.swipe.menu.DialogEvent;
import widget.swipe.menu.DialogEventListener;

/**
 * Builds one delete button per swiped row. Only one item is added here, and
 * RemindDeleteMenuListener acts only on index 0.
 */
public class DeleteSwipeMenuCreator implements DialogEventListener {
    public final RemindListFragment owner;

    public DeleteSwipeMenuCreator(RemindListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCreateMenu(DialogEvent menu) {

        // The button is built with the application context. Only the width needs the fragment's
        // resources, so the owner must be attached when this runs.
        DialogButton deleteItem = new DialogButton(FacebookSdk.getApplicationContext());
        // set item background
        deleteItem.background = new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25));
        // set item width
        deleteItem.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                70, owner.getResources().getDisplayMetrics());
        // set a icon
        deleteItem.setIcon(R.drawable.delete);
        // set item title
        deleteItem.title = "X\u00f3a";
        // set item title fontsize
        deleteItem.titleSize = 13;
        // set item title font color
        deleteItem.titleColor = Color.WHITE;

        menu.menuItems.add(deleteItem);
    }
}
