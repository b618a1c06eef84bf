/*
 * Keeps the root ConstraintLayout and the nested toolbar binding of a layout that holds a
 * FragmentContainerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class TabContainerBinding implements ViewBinding {
    /**
     * A nested ToolbarBinding, not a text view, despite its name.
     */
    public final ToolbarBinding title;
    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public TabContainerBinding(ConstraintLayout rootView, FragmentContainerView mainContainer, ToolbarBinding title) {
        this.rootView = rootView;
        this.title = title;
    }
}
