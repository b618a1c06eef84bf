/*
 * Stores the views of a tabbed product screen, passed by position, and getRoot returns the first
 * ConstraintLayout. One of the nine arguments, clContent, feeds no field, and several parameter
 * names differ from the field that receives them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a tabbed screen: a TabLayout, a ViewPager2, a toolBar and two included header
 * bindings.
 */
public final class ProductBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCTV;

    @NonNull
    public final ConstraintLayout clNVKD;

    @NonNull
    public final RecyclerBinding rvOrders;

    @NonNull
    public final SearchBarBinding searchBar;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ToolbarBinding toolBar;

    @NonNull
    public final ViewPager2 viewPagerProduct;

    /**
     * Four ConstraintLayout arguments come first. clCTV takes the second (cl) and clNVKD
     * the third. rvOrders is a RecyclerBinding and searchBar a SearchBarBinding.
     */
    public ProductBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
                        @NonNull ConstraintLayout footerRoot, @NonNull ConstraintLayout clContent,
                        @NonNull RecyclerBinding firstHeader, @NonNull SearchBarBinding secondHeader,
                        @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar,
                        @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clCTV = cl;
        // The parameter named footerRoot fills clNVKD. The fourth argument, clContent, is accepted
        // and dropped.
        this.clNVKD = footerRoot;
        // firstHeader fills rvOrders and secondHeader fills searchBar. Their types differ, so the
        // compiler rejects swapping these two.
        this.rvOrders = firstHeader;
        this.searchBar = secondHeader;
        this.tab = tabLayout;
        this.toolBar = toolbar;
        this.viewPagerProduct = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as the first constructor argument.
        return rootView;
    }

}
