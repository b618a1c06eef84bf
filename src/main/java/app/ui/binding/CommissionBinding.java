/*
 * Gives typed access to a list screen under a ConstraintLayout root: a RecyclerView, a
 * ToolbarBinding, four CustomButtonCommission buttons and a title label. getRoot returns that
 * root. The constructor keeps the arguments whose names match these fields. Other arguments, such
 * as the scroll view and the plain text views, have no field here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.CustomButtonCommission;

public final class CommissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final CustomButtonCommission firstButton;

    @NonNull
    public final CustomButtonCommission secondButton;

    @NonNull
    public final CustomButtonCommission thirdButton;

    @NonNull
    public final CustomButtonCommission fourthButton;

    @NonNull
    public final AppCompatTextView titleView;

    public CommissionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
                             @NonNull ConstraintLayout footerRoot, @NonNull RecyclerView recyclerView,
                             @NonNull HorizontalScrollView scrollView, @NonNull ToolbarBinding toolbar,
                             @NonNull AppCompatTextView view, @NonNull CustomButtonCommission firstButton,
                             @NonNull AppCompatTextView view2, @NonNull AppCompatTextView view3,
                             @NonNull AppCompatTextView view4, @NonNull CustomButtonCommission secondButton,
                             @NonNull AppCompatTextView title, @NonNull CustomButtonCommission thirdButton,
                             @NonNull CustomButtonCommission fourthButton, @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        // The buttons come spread through the argument list. firstButton comes after view,
        // secondButton after view4, and thirdButton and fourthButton come near the end. Position,
        // not type, tells them apart.
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        // titleView is the last argument. The AppCompatTextView named title, just before
        // thirdButton, is a different argument and is not what this field holds.
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
