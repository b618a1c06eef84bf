/*
 * Holds a form made of three EditTextField inputs, a title and a nested toolbar, all under one
 * root ConstraintLayout. Each field is set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class EditFormBinding implements ViewBinding {
    public final EditTextField emailField;
    public final EditTextField phoneField;
    public final ConstraintLayout root;
    public final EditTextField nameField;
    public final AppCompatTextView titleText;
    public final ToolbarBinding toolbar;

    /**
     * The three EditTextField arguments map by order to nameField, phoneField and emailField.
     * Swapping two arguments would bind the wrong input without any error.
     */
    public EditFormBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, EditTextField editTextField, EditTextField editTextField2, EditTextField editTextField3, ToolbarBinding toolbarBinding) {
        this.root = constraintLayout;
        this.titleText = appCompatTextView;
        this.nameField = editTextField;
        this.phoneField = editTextField2;
        this.emailField = editTextField3;
        this.toolbar = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
