package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.suke.widget.SwitchButton;

public final class SwitchBinding implements ViewBinding {
    public final ToolbarBinding footerBinding;
    public final SwitchButton toggle;
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * title holds a ConstraintLayout and footerBinding a nested ToolbarBinding. rootView and contentLayout share a
     * type, so keep their order.
     */
    public SwitchBinding(ConstraintLayout rootView, SwitchButton mode, ConstraintLayout title, ToolbarBinding logo) {
        this.rootView = rootView;
        this.toggle = mode;
        this.contentLayout = title;
        this.footerBinding = logo;
    }
}
