/*
 * Builds the swipe menus for the list owned by an AutopayFragment. A menu of view type 0 gets one
 * red "Hủy" item; other view types get nothing from this creator. The item uses the Facebook SDK's
 * application context but is sized with the owner's display metrics.
 */
package app.bill.history;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class SwipeMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {
	public final AutopayFragment owner;
	
	public SwipeMenuCreator(AutopayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void create(SwipeMenu event) {
		// Only menus of the default view type get the cancel item
		if (event.getViewType() == 0) {
			addCancelItem(event);
		}
	}

	public final void addCancelItem(SwipeMenu event) {
		SwipeMenuItem cancelButton = new SwipeMenuItem(FacebookSdk.getApplicationContext());
		cancelButton.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
		cancelButton.setTitle("Hủy");
		cancelButton.setTitleSize(13);
		cancelButton.setTitleColor(0xFFFFFFFF);
		// The width is 70 dp converted to pixels by screen density. For example, at density 3.0 it
		// is 70 × 3.0 = 210 px.
		cancelButton.setWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					70.0F, owner.getResources().getDisplayMetrics()
			));
		event.addMenuItem(cancelButton);
	}
}
