package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {
    public final TextView desc;
    public final RelativeLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView is a RelativeLayout, and desc is the only child view stored as a field.
     */
    public RelativeBinding(RelativeLayout rootView, TextView desc, RelativeLayout navigation) {
        this.rootView = rootView;
        this.desc = desc;
    }

}
