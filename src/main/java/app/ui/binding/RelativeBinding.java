package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {
    public final TextView titleView;
    public final RelativeLayout rootLayout;

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * rootView is a RelativeLayout, and desc (titleView) is the only child view stored as a field.
     */
    public RelativeBinding(RelativeLayout rootView, TextView desc, RelativeLayout navigation) {
        this.rootLayout = rootView;
        this.titleView = desc;
    }

}
