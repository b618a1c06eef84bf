package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout mainContainer;
    public final ConstraintLayout line1Container;
    public final AppCompatTextView date;
    public final AppCompatTextView hour;
    public final AppCompatTextView description;
    public final AppCompatImageView actionButton;
    public final AppCompatTextView confirm;
    public final AppCompatImageView infoButton;
    public final AppCompatTextView location;
    public final AppCompatTextView name;
    public final AppCompatTextView phone;
    public final AppCompatTextView agreement;
    public final AppCompatTextView tvAddress;
    /**
     * toolbar is a nested binding, not a view.
     */
    public final ToolbarBinding toolbar;
    public final AppCompatTextView tvStatus;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Arguments are bound by position and most are AppCompatTextView, so a swapped pair compiles
     * and binds the wrong view. Of the twenty-four arguments, only the sixteen assigned below can
     * be reached from this binding. getRoot returns rootView, not mainContainer.
     */
    public ContentBinding(ConstraintLayout rootView,
            ConstraintLayout container,
            ConstraintLayout mainContainer,
            ConstraintLayout line1Container,
            AppCompatTextView date,
            AppCompatTextView hour,
            AppCompatTextView description,
            AppCompatImageView actionButton,
            AppCompatTextView confirm,
            AppCompatImageView infoButton,
            AppCompatTextView location,
            AppCompatTextView name,
            AppCompatTextView phone,
            AppCompatTextView agreement,
            AppCompatTextView tvAddress,
            ToolbarBinding toolbar,
            AppCompatTextView tvId,
            AppCompatTextView tvTime,
            AppCompatTextView tvStatus,
            AppCompatTextView tvNote,
            AppCompatTextView txtNote,
            AppCompatTextView tvUserName,
            View descActionView,
            View divider) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.line1Container = line1Container;
        this.date = date;
        this.hour = hour;
        this.description = description;
        this.actionButton = actionButton;
        this.confirm = confirm;
        this.infoButton = infoButton;
        this.location = location;
        this.name = name;
        this.phone = phone;
        this.agreement = agreement;
        this.tvAddress = tvAddress;
        this.toolbar = toolbar;
        this.tvStatus = tvStatus;
    }
}
