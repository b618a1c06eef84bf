/*
 * Holds typed references for a tabbed screen under a ConstraintLayout root. It has a TabLayout, a
 * ViewPager2, a nested SearchBarBinding header, a ToolbarBinding, an inner layout and five
 * AppCompatTextView labels. The constructor fills each field from an argument with a different
 * name. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final SearchBarBinding tabHeader;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatTextView fourthLabel;

    @NonNull
    public final ViewPager2 viewPager;

    public TabHostBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView view,
                          @NonNull ConstraintLayout clFooterSuffer,
                          @NonNull AppCompatTextView view2, @NonNull AppCompatTextView view3,
                          @NonNull SearchBarBinding tvTitle, @NonNull TabLayout tabLayout,
                          @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView view4,
                          @NonNull AppCompatTextView view5, @NonNull ViewPager2 fragmentContainerView) {
        this.rootView = rootView;
        this.titleView = view;
        // contentRoot takes clFooterSuffer, the only ConstraintLayout argument apart from the
        // root.
        this.contentRoot = clFooterSuffer;
        this.firstLabel = view2;
        this.secondLabel = view3;
        // tabHeader is the SearchBarBinding passed as tvTitle. The labels take view, then view2 to
        // view5 in order.
        this.tabHeader = tvTitle;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.thirdLabel = view4;
        this.fourthLabel = view5;
        // viewPager is the ViewPager2 passed as fragmentContainerView, the last argument.
        this.viewPager = fragmentContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
