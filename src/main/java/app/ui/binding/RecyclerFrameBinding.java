/*
 * Holds a RecyclerView inside a FrameLayout root. The root is the first of the two FrameLayout
 * arguments, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerFrameBinding implements ViewBinding {
    public final RecyclerView recycler;

    public final FrameLayout root;

    public RecyclerFrameBinding(FrameLayout constraintLayout, FrameLayout flToolbar, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.recycler = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
