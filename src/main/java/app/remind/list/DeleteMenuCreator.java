package app.remind.list;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.facebook.FacebookSdk;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Adds one entry to event.b each time a() runs, using the application context from FacebookSdk
 * rather than the owner fragment's context.
 */
public class DeleteMenuCreator implements g.e.a.c_2 {

  @Override
  public void a(g.e.a.a_2 event) {
    g.e.a.d_2 deleteItem = new g.e.a.d_2(FacebookSdk.getApplicationContext());

    // The color is RGB 249, 63, 37, with full opacity.
    deleteItem.d = new ColorDrawable(Color.rgb(0xF9,
                                               0x3F, 0x25));
    deleteItem.b = "Xóa";
    deleteItem.f = 13;
    deleteItem.e = Color.WHITE;
    // 70 dp converted to pixels with the owner's display metrics; at density 2.0 this gives 140.
    deleteItem.g =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                       70,
                                                                       owner.getResources()
                                                                            .getDisplayMetrics());
    deleteItem.a(R.drawable.delete);
    event.b.add(deleteItem);
    }

    public DeleteMenuCreator(RemindListFragment owner) {
        this.owner = owner;
    }

    public final RemindListFragment owner;
}
