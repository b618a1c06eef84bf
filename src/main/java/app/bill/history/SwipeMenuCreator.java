package app.bill.history;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;

import g.e.a.a_2;
import g.e.a.c_2;
import g.e.a.d_2;

public class SwipeMenuCreator implements c_2 {
	public final AutopayFragment owner;
	
	public SwipeMenuCreator(AutopayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(a_2 event) {
		// Only menus of the default view type get the cancel item
		if (event.c == 0) {
			addCancelItem(event);
		}
	}

	public final void addCancelItem(a_2 event) {
		// The context comes from FacebookSdk, so that SDK must be initialized before any menu is
		// built.
		d_2 cancelButton = new d_2(FacebookSdk.getApplicationContext());
		cancelButton.d = new ColorDrawable(Color.rgb(249, 63, 37));
		cancelButton.b = "Hủy";
		cancelButton.f = 13;
		cancelButton.e = 0xFFFFFFFF;
		// 70 dp converted to pixels for this display, e.g. 210 px at density 3.0. The owner must
		// be attached to supply its resources.
		cancelButton.g = 
			(int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					70.0F, owner.getResources().getDisplayMetrics()
			);
		event.b.add(cancelButton);
	}
}
