/*
 * Holds a scrolling detail screen whose root is a NestedScrollView rather than a ConstraintLayout.
 * It holds a title, a card layout, an icon, several text fields and a nested toolbar. Each field
 * is set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
    public final ConstraintLayout cardLayout;
    public final TextView descText;
    public final TextView dateText;
    public final TextView amountText;
    public final AppCompatImageView iconView;
    public final NestedScrollView root;
    public final TextView statusText;
    public final TextView noteText;
    public final TextView tagText;
    public final TextView titleText;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView footerText;

    /**
     * Arguments are positional. The root is the NestedScrollView, and titleText is the TextView
     * right after it.
     */
    public ScrollDetailBinding(NestedScrollView nestedScrollView, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView5, TextView textView6, TextView textView7, Guideline guideline, AppCompatImageView appCompatImageView, TextView textView8, TextView textView9, TextView textView10, ToolbarBinding toolbarBinding, TextView textView11, TextView textView12, TextView textView13, TextView textView14, AppCompatTextView appCompatTextView, TextView textView15, TextView textView16, TextView textView17, View view, View view2, View view3, View view4, View view5, View view6) {
        this.root = nestedScrollView;
        this.titleText = textView;
        // cardLayout takes the second of the two ConstraintLayout arguments.
        this.cardLayout = constraintLayout2;
        // descText, dateText and amountText take the three TextView arguments that come before the
        // Guideline, in order.
        this.descText = textView5;
        this.dateText = textView6;
        this.amountText = textView7;
        this.iconView = appCompatImageView;
        // statusText, noteText and tagText take the three TextView arguments that follow the icon.
        this.statusText = textView8;
        this.noteText = textView9;
        this.tagText = textView10;
        this.toolbar = toolbarBinding;
        // footerText is the single AppCompatTextView argument.
        this.footerText = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
