/*
 * Holds the views of a list screen under one root ConstraintLayout: header, summary, footer and
 * empty-state layouts, several icons, a RecyclerView of icons and text fields for member status,
 * notification count, name, order count and balance. The constructor assigns every field once from
 * its positional arguments, and getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    public final AppCompatImageView rankImage;
    public final AppCompatImageView notifyBadge;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView avatarImage;
    public final ConstraintLayout root;
    public final RecyclerView iconList;
    public final AppCompatTextView memberClickText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView notifyCountText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView orderCountText;
    public final AppCompatTextView balanceText;
    public final AppCompatImageView topIcon;
    public final ConstraintLayout summaryLayout;

    /**
     * Arguments are positional and many share a type. The root is the first ConstraintLayout,
     * headerLayout the second, summaryLayout the fourth, footerLayout the seventh and emptyLayout
     * the eighth. topIcon and rankImage come from the top and bottom arguments. The layoutOne to
     * layoutThree arguments become memberClickText to notifyCountText.
     */
    public ListScreenBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, Guideline guideline, AppCompatImageView closeIcon, ConstraintLayout constraintLayout8, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView top, AppCompatImageView appCompatImageView3, AppCompatImageView bottom, AppCompatImageView appCompatImageView4, RecyclerView recycler, AppCompatTextView layoutOne, AppCompatTextView layoutTwo, AppCompatTextView layoutThree, AppCompatTextView appCompatTextView, AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree, View view, View view2) {
        this.root = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.summaryLayout = constraintLayout4;
        this.footerLayout = constraintLayout7;
        // notifyBadge is filled from the argument named closeIcon, the ninth argument and the
        // first AppCompatImageView.
        this.notifyBadge = closeIcon;
        this.emptyLayout = constraintLayout8;
        // leftIcon takes the argument of the same name. avatarImage takes the argument named
        // rightIcon, which comes right after it.
        this.leftIcon = leftIcon;
        this.avatarImage = rightIcon;
        this.topIcon = top;
        this.rankImage = bottom;
        // iconList is the single RecyclerView argument.
        this.iconList = recycler;
        this.memberClickText = layoutOne;
        this.statusText = layoutTwo;
        this.notifyCountText = layoutThree;
        // The value texts valueOne to valueThree become nameText, orderCountText and balanceText,
        // in that order. They come after the plain appCompatTextView argument.
        this.nameText = valueOne;
        this.orderCountText = valueTwo;
        this.balanceText = valueThree;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
