/*
 * Holds a pager screen: a ViewPager with a title and a subtitle text under a root
 * ConstraintLayout. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public final class PagerBinding implements ViewBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    public final ConstraintLayout root;
    public final ViewPager viewPager;

    /**
     * The PageIndicatorView argument comes second but is not among the fields. The title is the
     * first TextView and the description is the second.
     */
    public PagerBinding(ConstraintLayout constraintLayout, PageIndicatorView indicator, TextView titleText, TextView description, ViewPager viewPager) {
        this.root = constraintLayout;
        this.titleText = titleText;
        // subtitleText is filled from the argument named description.
        this.subtitleText = description;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
