/*
 * Holds an input row under a LinearLayout root: a title, a value text and an EditTextField. The
 * fields are assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class InputRowBinding implements ViewBinding {
    public final EditTextField input;
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The first LinearLayout is the root. The two TextView arguments map in order to titleText and
     * valueText.
     */
    public InputRowBinding(LinearLayout linearLayout, TextView textView, TextView textView2, EditTextField editTextField, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.titleText = textView;
        this.valueText = textView2;
        this.input = editTextField;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
