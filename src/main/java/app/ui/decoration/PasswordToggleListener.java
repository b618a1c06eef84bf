/*
 * Click handler for a password field's visibility icon. Each click flips the input between masked
 * and plain text and swaps the icon to match. It then moves the cursor to the end of the text.
 */
package app.ui.decoration;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class PasswordToggleListener implements View.OnClickListener {
    public final EditTextField field;
    public final ImageView toggleIcon;

    @Override
    public final void onClick(View view) {
        EditText input;
        TransformationMethod method;
        // The check compares against the shared PasswordTransformationMethod instance. Any other
        // method counts as plain, so the next click masks the text. A null transformation method
        // throws here.
        if (field.inputView.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            toggleIcon.setImageResource(R.drawable.ic_hide_password);
            input = field.inputView;
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            toggleIcon.setImageResource(R.drawable.ic_show_password);
            input = field.inputView;
            method = PasswordTransformationMethod.getInstance();
        }
        input.setTransformationMethod(method);
        // Puts the cursor after the last character, using the length that getTextInput reports.
        field.inputView.setSelection(field.getTextInput().length());
    }

    public PasswordToggleListener(EditTextField field, ImageView toggleIcon) {
        this.field = field;
        this.toggleIcon = toggleIcon;
    }
}
