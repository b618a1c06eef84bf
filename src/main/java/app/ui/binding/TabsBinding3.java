package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a tabbed screen: a TabLayout, a ViewPager2, a toolbar and two included header
 * bindings.
 */
public final class TabsBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final ConstraintLayout footerRoot;

    @NonNull
    public final RecyclerBinding firstHeader;

    @NonNull
    public final SearchBarBinding secondHeader;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Four ConstraintLayout arguments come first. contentRoot takes the second (cl) and footerRoot
     * the third. firstHeader is a RecyclerBinding and secondHeader a SearchBarBinding.
     */
    public TabsBinding3(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
                        @NonNull ConstraintLayout footerRoot, @NonNull ConstraintLayout clContent,
                        @NonNull RecyclerBinding firstHeader, @NonNull SearchBarBinding secondHeader,
                        @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar,
                        @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentRoot = cl;
        this.footerRoot = footerRoot;
        this.firstHeader = firstHeader;
        this.secondHeader = secondHeader;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
