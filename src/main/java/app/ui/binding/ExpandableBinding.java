/*
 * Holds the views of a layout with one ExpandableTextView among plain TextViews. The constructor
 * stores each argument in a public final field, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.ExpandableTextView;

public final class ExpandableBinding implements ViewBinding {
    public final TextView currencyItem;
    public final TextView tvRegister;
    /**
     * infoItem is the custom ExpandableTextView; the other texts are plain TextView.
     */
    public final ExpandableTextView infoItem;
    public final ConstraintLayout rootView;
    public final TextView nameItem;
    public final TextView priceItem;
    public final TextView viewMore;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Arguments map to fields by position, not by name: desc to currencyItem, timeWork to
     * nameItem, tvAddress to priceItem, distance to tvRegister and name to viewMore. The last four
     * are all TextView, so a swap among them compiles.
     */
    public ExpandableBinding(ConstraintLayout rootView,
            TextView desc,
            ExpandableTextView expandableText,
            TextView timeWork,
            TextView tvAddress,
            TextView distance,
            TextView name) {
        this.rootView = rootView;
        this.currencyItem = desc;
        this.infoItem = expandableText;
        this.nameItem = timeWork;
        this.priceItem = tvAddress;
        this.tvRegister = distance;
        this.viewMore = name;
    }
}
