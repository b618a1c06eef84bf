/*
 * Holds typed references for a detail layout under a ConstraintLayout root: an inner content
 * layout, a footer layout, a ToolbarBinding and two AppCompatTextView labels. Every field is
 * filled by the constructor alone, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final ConstraintLayout footerRoot;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
                         @NonNull ConstraintLayout footerRoot, @NonNull ToolbarBinding toolbar,
                         @NonNull TextView topTitleView, @NonNull TextView dateView,
                         @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
                         @NonNull View topDivider, @NonNull View footerDivider, @NonNull View footerDivider2) {
        this.rootView = rootView;
        // contentRoot takes the second argument, cl. footerRoot takes the third argument, so the
        // two are told apart only by position.
        this.contentRoot = cl;
        this.footerRoot = footerRoot;
        this.toolbar = toolbar;
        // The labels take the arguments of the same names. The TextView arguments topTitleView and
        // dateView, and the three divider views, have no field here.
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
