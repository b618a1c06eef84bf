/*
 * Holds a title, a label and one EditText from an input layout rooted in a LinearLayout, and
 * getRoot returns that LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
    /**
     * Set from hintNotifyTitle, the fourth argument and the only EditText among them.
     */
    public final EditText inputField;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    /**
     * Set from tvTitleNotify.
     */
    public final TextView labelView;

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * rootLayout is a LinearLayout. titleView and labelView share a type, so their order matters.
     */
    public InputBinding(LinearLayout rootView, TextView tvTitle, TextView tvTitleNotify, EditText hintNotifyTitle, LinearLayout container) {
        this.rootLayout = rootView;
        this.titleView = tvTitle;
        this.labelView = tvTitleNotify;
        this.inputField = hintNotifyTitle;
    }
}
