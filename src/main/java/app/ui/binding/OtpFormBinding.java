/*
 * Holds typed references for a form under a ConstraintLayout root, kept in the field named root.
 * The form has a title TextView, two EditTextField inputs, a plain EditText, two ImageViews, a
 * hint text with its container and a ToolbarBinding. The constructor renames each argument to a
 * differently named field. Its last two TextView arguments get no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class OtpFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView btnChangePassword;

    @NonNull
    public final EditTextField inputConfirmPassword;

    @NonNull
    public final EditTextField inputCurrentPassword;

    @NonNull
    public final EditText edtNewPassword;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView tvPasswordHint;

    @NonNull
    public final LinearLayoutCompat passwordHintDetail;

    @NonNull
    public final ImageView ivTogglePassword;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * The constructor binds each view by argument order alone. inputConfirmPassword and inputCurrentPassword share a
     * type, so swapping them still compiles but gives each field the other view.
     */
    public OtpFormBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
                          @NonNull EditTextField amountField, @NonNull EditTextField phoneField,
                          @NonNull EditText codeInput, @NonNull ImageView iconView,
                          @NonNull TextView captionView, @NonNull LinearLayoutCompat buttonsContainer,
                          @NonNull ImageView closeIcon, @NonNull ToolbarBinding toolbar,
                          @NonNull TextView view, @NonNull TextView view2) {
        this.root = root;
        // btnChangePassword is a TextView taken from titleView. Further down, tvPasswordHint takes
        // captionView and passwordHintDetail takes the LinearLayoutCompat buttonsContainer.
        this.btnChangePassword = titleView;
        this.inputConfirmPassword = amountField;
        this.inputCurrentPassword = phoneField;
        // edtNewPassword is a plain EditText taken from codeInput, unlike the two EditTextField
        // fields above it.
        this.edtNewPassword = codeInput;
        this.iconView = iconView;
        this.tvPasswordHint = captionView;
        this.passwordHintDetail = buttonsContainer;
        // ivTogglePassword takes closeIcon, the second ImageView argument; iconView takes the
        // first. Both are ImageView, so only position keeps them apart.
        this.ivTogglePassword = closeIcon;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot returns the field named root; this class has no rootView field.
        return root;
    }
}
