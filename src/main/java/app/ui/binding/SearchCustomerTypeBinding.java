/*
 * Keeps the root and a nested RecyclerBinding, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding holding the root and one included RecyclerBinding header.
 */
public final class SearchCustomerTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerBinding header;

    /**
     * footerRoot is accepted as the second argument but not stored, so nothing here can reach it.
     */
    public SearchCustomerTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout footerRoot,
                         @NonNull RecyclerBinding header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
