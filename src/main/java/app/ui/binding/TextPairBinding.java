/*
 * Holds a two-line text pair under a LinearLayout root: a label on top and a value below. Fields
 * are set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final TextView label;
    public final LinearLayout root;
    public final TextView value;

    /**
     * The TextView named top becomes label and the one named bottom becomes value. The first
     * LinearLayout is the root.
     */
    public TextPairBinding(LinearLayout linearLayout, TextView top, TextView bottom, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.label = top;
        this.value = bottom;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
