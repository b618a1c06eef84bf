/*
 * Resolves an HTML image source name to an app drawable, using the resources and package of the
 * owner task's fragment.
 */
package app.transaction.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

public class DrawableImageGetter implements Html.ImageGetter {

    public final TransactionHistoryTabsFragment.HistoryLoadTask owner;

    public DrawableImageGetter(TransactionHistoryTabsFragment.HistoryLoadTask owner) {
        this.owner = owner;
    }
    @Override
    public Drawable getDrawable(String source) {
        int id = owner.fragment.getResources().getIdentifier(source, "drawable", owner.fragment.getActivity().getPackageName());
        Drawable d = owner.fragment.getResources().getDrawable(id);
        // Bounds set to the intrinsic size so Html lays the image out at its natural width and
        // height.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
