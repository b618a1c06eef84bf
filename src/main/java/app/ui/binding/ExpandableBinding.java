package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.ExpandableTextView;

public final class ExpandableBinding implements ViewBinding {
    public final TextView desc;
    public final TextView distance;
    /**
     * expandableText is the custom ExpandableTextView; the other texts are plain TextView.
     */
    public final ExpandableTextView expandableText;
    public final ConstraintLayout rootView;
    public final TextView timeWork;
    public final TextView tvAddress;
    public final TextView name;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Parameter order differs from field order, and five parameters are TextView, so a swap
     * compiles and binds the wrong text.
     */
    public ExpandableBinding(ConstraintLayout rootView,
            TextView desc,
            ExpandableTextView expandableText,
            TextView timeWork,
            TextView tvAddress,
            TextView distance,
            TextView name) {
        this.rootView = rootView;
        this.desc = desc;
        this.expandableText = expandableText;
        this.timeWork = timeWork;
        this.tvAddress = tvAddress;
        this.distance = distance;
        this.name = name;
    }
}
