/*
 * Html.ImageGetter that turns an image source name into a drawable resource looked up through the
 * owning FilterHistoryTask's fragment.
 */
package app.transaction.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

public class OtherDrawableImageGetter implements Html.ImageGetter {

    public final TransactionHistoryTabsFragment.FilterHistoryTask owner;

    public OtherDrawableImageGetter(TransactionHistoryTabsFragment.FilterHistoryTask owner) {
        this.owner = owner;
    }
    @Override
    public Drawable getDrawable(String source) {
        int id = owner.fragment.getResources().getIdentifier(source, "drawable", owner.fragment.getActivity().getPackageName());
        // The identifier comes from the name lookup above; the drawable's bounds are then set to
        // its intrinsic size for HTML layout.
        Drawable d = owner.fragment.getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
