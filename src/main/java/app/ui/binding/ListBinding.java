/*
 * Holds a screen with a RecyclerView and a nested toolbar binding under a root ConstraintLayout.
 * Each field is set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recycler;
    public final ToolbarBinding toolbar;

    /**
     * The first of the two ConstraintLayout arguments becomes root.
     */
    public ListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, ToolbarBinding toolbarBinding) {
        this.root = constraintLayout;
        this.recycler = recyclerView;
        this.toolbar = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
