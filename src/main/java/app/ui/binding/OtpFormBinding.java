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

/**
 * Holds the views of the OTP form screen so callers reach them by field instead of repeated
 * findViewById calls. Every field is final and is set once in the constructor.
 */
public final class OtpFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final EditTextField amountField;

    @NonNull
    public final EditTextField phoneField;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final LinearLayoutCompat buttonsContainer;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * The constructor binds each view by argument order alone. amountField and phoneField share a
     * type, so swapping them still compiles but gives each field the other view.
     */
    public OtpFormBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
                          @NonNull EditTextField amountField, @NonNull EditTextField phoneField,
                          @NonNull EditText codeInput, @NonNull ImageView iconView,
                          @NonNull TextView captionView, @NonNull LinearLayoutCompat buttonsContainer,
                          @NonNull ImageView closeIcon, @NonNull ToolbarBinding toolbar,
                          @NonNull TextView view, @NonNull TextView view2) {
        this.root = root;
        this.titleView = titleView;
        this.amountField = amountField;
        this.phoneField = phoneField;
        this.codeInput = codeInput;
        this.iconView = iconView;
        this.captionView = captionView;
        this.buttonsContainer = buttonsContainer;
        this.closeIcon = closeIcon;
        this.toolbar = toolbar;
    }

    /**
     * Returns root, the view a caller attaches or returns from onCreateView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
