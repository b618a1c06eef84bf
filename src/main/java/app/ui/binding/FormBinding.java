/*
 * Holds the views of a form layout: four input fields, two inner ConstraintLayouts, icons and text
 * views. Callers pass every view in the declared order. The constructor keeps fifteen of them in
 * public final fields, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView submitButton;
    public final TextView hintView;
    public final ConstraintLayout phoneLayout;
    public final ConstraintLayout otpLayout;
    public final EditTextField confirmPasswordField;
    /**
     * passwordField is a plain EditText, while the other inputs are EditTextField.
     */
    public final EditText passwordField;
    public final EditTextField otpField;
    public final EditTextField phoneField;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView otpHintText;
    public final LinearLayoutCompat otpHintView;
    public final ImageView passwordToggleIcon;
    /**
     * Set from txtPhone. It is a different view from submitButton, which comes from back.
     */
    public final TextView submitView;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * After rootView come nineteen positional arguments, among them nine TextView, three ImageView
     * and three EditTextField, so a swap within one type compiles and binds the wrong view. Names
     * do not carry over: ltInfo becomes phoneLayout, ltPhone becomes otpLayout, phone becomes
     * passwordField, email becomes phoneField and txtPhone becomes submitView.
     */
    public FormBinding(ConstraintLayout rootView,
            TextView back,
            TextView desc,
            ConstraintLayout ltInfo,
            ConstraintLayout ltPhone,
            EditTextField tvFirstname,
            EditText phone,
            EditTextField tvAddress,
            EditTextField email,
            ImageView imageView2,
            ImageView create,
            TextView tvTitle,
            LinearLayoutCompat createContainer,
            ImageView imgQr,
            TextView tvConnect,
            TextView tvParticipant,
            TextView txtCall,
            TextView txtPhone,
            TextView txtChoose,
            TextView tvCancel) {
        this.rootView = rootView;
        this.submitButton = back;
        this.hintView = desc;
        this.phoneLayout = ltInfo;
        this.otpLayout = ltPhone;
        this.confirmPasswordField = tvFirstname;
        this.passwordField = phone;
        this.otpField = tvAddress;
        this.phoneField = email;
        this.firstIcon = imageView2;
        this.secondIcon = create;
        this.otpHintText = tvTitle;
        this.otpHintView = createContainer;
        this.passwordToggleIcon = imgQr;
        this.submitView = txtPhone;
    }
}
