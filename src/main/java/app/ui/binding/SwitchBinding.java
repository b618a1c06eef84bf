package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.suke.widget.SwitchButton;

public final class SwitchBinding implements ViewBinding {
    public final ToolbarBinding logo;
    public final SwitchButton mode;
    public final ConstraintLayout rootView;
    public final ConstraintLayout title;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * title holds a ConstraintLayout and logo a nested ToolbarBinding. rootView and title share a
     * type, so keep their order.
     */
    public SwitchBinding(ConstraintLayout rootView, SwitchButton mode, ConstraintLayout title, ToolbarBinding logo) {
        this.rootView = rootView;
        this.mode = mode;
        this.title = title;
        this.logo = logo;
    }
}
