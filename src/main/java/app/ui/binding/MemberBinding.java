/*
 * Stores the views of a tabbed screen under role names, including three nested bindings kept whole
 * rather than as separate views. Each argument goes to exactly one field, and nothing is checked
 * or copied. getRoot returns the first argument.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a tabbed screen: a TabLayout with a ViewPager2, plus nested toolbar, search bar and
 * recycler bindings.
 */
public final class MemberBinding implements ViewBinding {
    /**
     * These fields are declared out of numeric order. Only the constructor's assignments decide
     * which layout each name holds.
     */
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutThree;
    public final ConstraintLayout layoutTwo;
    public final RecyclerBinding header;
    public final SearchBarBinding infoPanel;
    public final ConstraintLayout root;
    /**
     * The TabLayout and viewPager arrive as separate arguments, and nothing here links them to
     * each other.
     */
    public final TabLayout tabLayout;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ViewPager2 viewPager;

    /**
     * Arguments are positional. The three ConstraintLayouts after the root become layoutOne to
     * layoutThree in order. The RecyclerBinding becomes header and the SearchBarBinding becomes
     * infoPanel.
     */
    public MemberBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, RecyclerBinding recyclerBinding, SearchBarBinding searchBarBinding, TabLayout tabLayout, ToolbarBinding toolbarBinding, AppCompatTextView title, AppCompatTextView description, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.layoutOne = constraintLayout2;
        this.layoutTwo = constraintLayout3;
        this.layoutThree = constraintLayout4;
        this.header = recyclerBinding;
        this.infoPanel = searchBarBinding;
        this.tabLayout = tabLayout;
        this.toolbar = toolbarBinding;
        // The title argument becomes titleText and description becomes subtitleText. Both are
        // AppCompatTextView, so swapping them at the call site still compiles.
        this.titleText = title;
        this.subtitleText = description;
        this.viewPager = viewPager2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
