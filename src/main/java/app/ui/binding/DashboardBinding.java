/*
 * Keeps typed references to the views of one inflated layout: a RecyclerView list, a horizontally
 * scrolling menu, two nested bindings for the search bar and toolbar, and several text views.
 * Callers pass every view in the declared order and then read the public final fields. getRoot
 * returns the outermost ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Set from profileContainer. searchOverlay below takes containerInfo, the fourth argument,
     * skipping mainContainer, which has the same type.
     */
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout searchOverlay;
    /**
     * avatarIcon and badgeIcon are both AppCompatImageView, so keep their argument order.
     */
    public final AppCompatImageView avatarIcon;
    public final AppCompatImageView badgeIcon;
    /**
     * Set from the item argument.
     */
    public final RecyclerView itemsRecycler;
    public final HorizontalScrollView menu;
    /**
     * summaryBinding and toolbarBinding are nested bindings, not views.
     */
    public final SearchBarBinding summaryBinding;
    public final ToolbarBinding toolbarBinding;
    /**
     * A text view, set from tvId.
     */
    public final AppCompatTextView layoutEmpty;
    public final AppCompatTextView secondLabel;
    /**
     * edtDateFrom and edtDateTo are AppCompatTextView set from txtCompleted and txtInfo, so they
     * display text rather than take typed input.
     */
    public final AppCompatTextView edtDateFrom;
    public final AppCompatTextView edtDateTo;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Twenty-four positional arguments, ten of them AppCompatTextView, so a swapped pair compiles
     * and binds the wrong view. Only the thirteen fields assigned below are reachable afterwards.
     */
    public DashboardBinding(ConstraintLayout rootView,
            ConstraintLayout profileContainer,
            ConstraintLayout mainContainer,
            ConstraintLayout containerInfo,
            ConstraintLayout status,
            ConstraintLayout messengerContainer,
            ConstraintLayout info,
            AppCompatImageView ic_setting,
            AppCompatImageView ic_share,
            RecyclerView item,
            HorizontalScrollView menu,
            SearchBarBinding searchBar,
            ToolbarBinding toolbar,
            AppCompatTextView left,
            AppCompatTextView monthView,
            AppCompatTextView statusView,
            AppCompatTextView tvId,
            AppCompatTextView right,
            AppCompatTextView weekView,
            AppCompatTextView tvInfo,
            AppCompatTextView yearView,
            AppCompatTextView txtCompleted,
            AppCompatTextView txtInfo,
            View divider) {
        this.rootView = rootView;
        this.headerLayout = profileContainer;
        this.searchOverlay = containerInfo;
        this.avatarIcon = ic_setting;
        this.badgeIcon = ic_share;
        this.itemsRecycler = item;
        // Apart from rootView, menu is the only field that keeps its argument's name.
        this.menu = menu;
        // searchBar and toolbar are stored under other names, summaryBinding and toolbarBinding.
        this.summaryBinding = searchBar;
        this.toolbarBinding = toolbar;
        this.layoutEmpty = tvId;
        this.secondLabel = tvInfo;
        this.edtDateFrom = txtCompleted;
        this.edtDateTo = txtInfo;
    }
}
