/*
 * Stores ten views of an input form, passed by position, under role names, and getRoot returns the
 * first ConstraintLayout. The fields carry no nullability annotations and the constructor checks
 * nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a form with an input field, three labels, two inner layouts and a nested toolbar.
 */
public final class InviteBinding implements ViewBinding {
    public final TextView buttonLabel;
    public final AppCompatEditText inputField;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout root;
    public final TextView hintText;
    public final ToolbarBinding toolbar;

    /**
     * Arguments are positional. btn becomes labelOne, title becomes labelTwo and desc becomes
     * labelThree. The last two TextViews become buttonLabel and hintText, in that order.
     */
    public InviteBinding(ConstraintLayout constraintLayout, TextView btn, TextView title, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatEditText appCompatEditText, TextView desc, ToolbarBinding toolbarBinding, TextView textView5, TextView textView6) {
        this.root = constraintLayout;
        this.labelOne = btn;
        this.labelTwo = title;
        this.labelThree = desc;
        // The second and third ConstraintLayout arguments become layoutOne and layoutTwo, in that
        // order.
        this.layoutOne = constraintLayout2;
        this.layoutTwo = constraintLayout3;
        // The single AppCompatEditText argument, sixth in the list, is the only editable view
        // here.
        this.inputField = appCompatEditText;
        // The nested ToolbarBinding is kept whole. It is the eighth argument, between desc and the
        // last two TextViews.
        this.toolbar = toolbarBinding;
        this.buttonLabel = textView5;
        this.hintText = textView6;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
