/*
 * Holds typed references for a summary layout under a ConstraintLayout root: a title, a
 * ToolbarBinding and two labels. The constructor sets each field from an argument, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    public SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView view,
                          @NonNull ConstraintLayout clHeader, @NonNull AppCompatTextView view2,
                          @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView firstLabel,
                          @NonNull AppCompatTextView secondLabel, @NonNull AppCompatTextView view3,
                          @NonNull AppCompatTextView view4) {
        this.rootView = rootView;
        // titleView is view, the first text argument. clHeader, view2, view3 and view4 have no
        // field here.
        this.titleView = view;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
