package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    public final View line;
    public final ConstraintLayout rootView;
    public final TextView titleView;
    public final TextView valueView;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * titleView and valueView are both TextView, so swapping those arguments compiles and puts text in the
     * wrong view.
     */
    public TextItemBinding(ConstraintLayout rootView, TextView title, TextView value, View line) {
        this.rootView = rootView;
        this.titleView = title;
        this.valueView = value;
        this.line = line;
    }

}
