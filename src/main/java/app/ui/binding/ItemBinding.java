/*
 * Holds a list item under a ConstraintLayout root. Its text field is the constructor argument
 * named name, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    public final TextView textView;
    public final ConstraintLayout root;

    public ItemBinding(ConstraintLayout constraintLayout, TextView name, ImageView tv, View view, TextView date) {
        this.root = constraintLayout;
        this.textView = name;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
