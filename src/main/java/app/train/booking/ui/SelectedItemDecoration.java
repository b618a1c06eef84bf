package app.train.booking.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashSet;

/***
 * Highlights the items contained in the selected set with the selector drawable.
 */
public class SelectedItemDecoration extends g.p.a.i_2 {

    /**
     * Membership uses equals/hashCode of the stored items. b() reports true only for items added
     * to this set.
     */
    public final HashSet<g.p.a.b_2> selectedItems = new HashSet<>();

    public final Drawable selectorDrawable;

    public SelectedItemDecoration(Context context) {
        // The drawable is loaded once here and reused for every a() call.
        selectorDrawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override
    public void a(g.p.a.j_2 facade) {
        facade.a(selectorDrawable);
    }

    @Override
    public boolean b(g.p.a.b_2 day) {
        return selectedItems.contains(day);
    }

}
