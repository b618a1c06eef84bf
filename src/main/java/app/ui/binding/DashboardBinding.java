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
    public final ConstraintLayout containerInfo;
    /**
     * ic_setting and ic_share are both AppCompatImageView, so keep their argument order.
     */
    public final AppCompatImageView ic_setting;
    public final AppCompatImageView ic_share;
    public final RecyclerView item;
    public final HorizontalScrollView menu;
    /**
     * searchBar and toolbar are nested bindings, not views.
     */
    public final SearchBarBinding searchBar;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView tvId;
    public final AppCompatTextView tvInfo;
    public final AppCompatTextView txtCompleted;
    public final AppCompatTextView txtInfo;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Twenty-four positional arguments, ten of them AppCompatTextView, so a swapped pair compiles
     * and binds the wrong view. Only the twelve fields assigned below are reachable afterwards.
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
        this.containerInfo = containerInfo;
        this.ic_setting = ic_setting;
        this.ic_share = ic_share;
        this.item = item;
        this.menu = menu;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
        this.tvId = tvId;
        this.tvInfo = tvInfo;
        this.txtCompleted = txtCompleted;
        this.txtInfo = txtInfo;
    }
}
