package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    public final View line;
    public final ConstraintLayout rootView;
    public final TextView title;
    public final TextView value;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * title and value are both TextView, so swapping those arguments compiles and puts text in the
     * wrong view.
     */
    public TextItemBinding(ConstraintLayout rootView, TextView title, TextView value, View line) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
        this.line = line;
    }

}
