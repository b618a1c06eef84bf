package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a list screen: header, summary, footer and empty-state layouts, a close icon, four
 * direction icons, a RecyclerView and three label/value text pairs.
 */
public final class ListScreenBinding implements ViewBinding {
    public final AppCompatImageView bottomIcon;
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout root;
    public final RecyclerView listView;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView valueOne;
    public final AppCompatTextView valueTwo;
    public final AppCompatTextView valueThree;
    public final AppCompatImageView topIcon;
    public final ConstraintLayout summaryLayout;

    /**
     * Arguments are positional and many share a type. The root is the first ConstraintLayout,
     * headerLayout the second, summaryLayout the fourth, footerLayout the seventh and emptyLayout
     * the eighth. topIcon and bottomIcon come from the top and bottom arguments. The layoutOne to
     * layoutThree arguments become labelOne to labelThree.
     */
    public ListScreenBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, Guideline guideline, AppCompatImageView closeIcon, ConstraintLayout constraintLayout8, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView top, AppCompatImageView appCompatImageView3, AppCompatImageView bottom, AppCompatImageView appCompatImageView4, RecyclerView recycler, AppCompatTextView layoutOne, AppCompatTextView layoutTwo, AppCompatTextView layoutThree, AppCompatTextView appCompatTextView, AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree, View view, View view2) {
        this.root = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.summaryLayout = constraintLayout4;
        this.footerLayout = constraintLayout7;
        this.closeIcon = closeIcon;
        this.emptyLayout = constraintLayout8;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = top;
        this.bottomIcon = bottom;
        this.listView = recycler;
        this.labelOne = layoutOne;
        this.labelTwo = layoutTwo;
        this.labelThree = layoutThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
