/*
 * Holds views of a card layout that has a shared toolbar. The constructor stores each argument in
 * a public final field, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView valueText;

    /**
     * The two AppCompatTextView arguments share a type and differ only by position: the first
     * becomes titleText and the second becomes valueText.
     */
    public CardBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, ToolbarBinding toolbarBinding, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.titleText = appCompatTextView;
        this.toolbar = toolbarBinding;
        this.valueText = appCompatTextView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
