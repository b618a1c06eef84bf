/*
 * Holds a TabLayout and a ViewPager2 on one ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The three arguments have different types, so the compiler catches a swap. Linking the tabs
     * to the pager's pages is left to the caller.
     */
    public TabsBinding(ConstraintLayout rootView, TabLayout tabs, ViewPager2 content) {
        this.rootView = rootView;
        this.tabLayout = tabs;
        this.pager = content;
    }

}
