/*
 * Holds a single info row under a ConstraintLayout root: a title, an editable input, an icon and a
 * value text. Each field is set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class InfoRowBinding implements ViewBinding {
    public final ImageView icon;
    public final EditTextField input;
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * valueText comes from the last TextView argument (textView3), not from the second one.
     * titleText is the first TextView.
     */
    public InfoRowBinding(ConstraintLayout constraintLayout, TextView textView, EditTextField editTextField, ImageView imageView, TextView textView2, TextView noteText, TextView textView3) {
        this.root = constraintLayout;
        this.titleText = textView;
        this.input = editTextField;
        this.icon = imageView;
        this.valueText = textView3;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
