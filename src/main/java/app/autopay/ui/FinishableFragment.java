/*
 * Serves two roles in one type. As a SwipeMenuCreator built with a list fragment, create adds a
 * red delete item to rows of view type 0. As an ActionCallback, its onAction is empty. create
 * reads owner for its context and resources, so an instance made with the no-argument constructor
 * must not be used as a menu creator. launchHome is static and needs no instance.
 */
package app.autopay.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.brivinia.soft.vn.smartdealer.R;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.dialog.callback.ActionCallback;

/**
 * Builds the delete item of the auto-pay receiver rows when made for a list, and is a dialog
 * action that only lets its dialog close when made with no list. launchHome opens home on a fresh
 * task.
 */
public class FinishableFragment implements SwipeMenuCreator, ActionCallback {
    public AutopayListFragment owner;

    public FinishableFragment() {
    }

    public FinishableFragment(AutopayListFragment owner) {
        this.owner = owner;
    }

    public static void launchHome(Activity activity) {
        Intent homeIntent = new Intent(activity, ActivityHome.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities of the task, so home
        // becomes the task's only screen.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(homeIntent);
    }

    @Override
    public void create(SwipeMenu menu) {
        // Rows of any other view type get no menu items.
        if (menu.getViewType() == 0) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(owner.getContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setTitle("Xóa");
            deleteItem.setTitleSize(13);
            deleteItem.setTitleColor(Color.WHITE);
            // 70dp converted to pixels for the current density, for example 70 × 1.5 = 105 px on a
            // 1.5 density screen.
            deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, owner.getResources().getDisplayMetrics()));
            deleteItem.setIcon(R.drawable.delete);
            menu.addMenuItem(deleteItem);
        }
    }

    @Override
    public void onAction() {
    }
}
