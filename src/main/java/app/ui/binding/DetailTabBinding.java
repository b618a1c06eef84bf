/*
 * Holds typed references for a tab detail layout under a ConstraintLayout root: an inner layout, a
 * nested RecyclerBinding header and two labels. The constructor fills each field from an argument,
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final RecyclerBinding header;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    public DetailTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
                            @NonNull ConstraintLayout footerRoot, @NonNull AppCompatImageView ivCancel,
                            @NonNull RecyclerBinding header, @NonNull AppCompatTextView firstLabel,
                            @NonNull AppCompatTextView secondLabel) {
        this.rootView = rootView;
        // contentRoot is cl, the second argument. footerRoot and ivCancel, which come right after
        // it, have no field here.
        this.contentRoot = cl;
        // header is the RecyclerBinding argument of the same name, stored as it is given.
        this.header = header;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
