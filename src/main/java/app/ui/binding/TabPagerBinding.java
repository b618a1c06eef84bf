/*
 * Holds typed references for a tabbed pager screen under a ConstraintLayout root. It has an inner
 * layout, an icon, two SearchBarBinding headers, a TabLayout, a ToolbarBinding, a title, a
 * subtitle and a ViewPager2. The constructor fills each field from the argument of the same name,
 * apart from contentRoot. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final SearchBarBinding firstHeader;

    @NonNull
    public final SearchBarBinding secondHeader;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout footerRoot,
                           @NonNull ConstraintLayout cl, @NonNull ConstraintLayout footerRoot2,
                           @NonNull AppCompatImageView iconView, @NonNull SearchBarBinding firstHeader,
                           @NonNull SearchBarBinding secondHeader, @NonNull TabLayout tabLayout,
                           @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView titleView,
                           @NonNull AppCompatTextView subtitleView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        // contentRoot is cl, the third argument, placed between footerRoot and footerRoot2. All
        // three are ConstraintLayout, so only position selects cl.
        this.contentRoot = cl;
        this.iconView = iconView;
        // firstHeader and secondHeader are both SearchBarBinding, so the order of these two
        // arguments alone decides which header is which.
        this.firstHeader = firstHeader;
        this.secondHeader = secondHeader;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
