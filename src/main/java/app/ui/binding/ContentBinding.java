/*
 * Holds ready references to the views of one inflated layout so callers can use them without more
 * lookups. The constructor is the only way to build it. Whoever inflates the layout finds each
 * view and passes it in the declared order, and a chosen subset is stored in public final fields.
 * getRoot returns the outermost ConstraintLayout, as the ViewBinding contract requires.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Set from the third argument, mainContainer. Field names here do not follow argument names,
     * so trace a view through the constructor rather than by its name.
     */
    public final ConstraintLayout linkLayout;
    public final ConstraintLayout qrLayout;
    /**
     * Set from divider, the last argument, not from descActionView just before it, which has the
     * same View type.
     */
    public final View linkDivider;
    /**
     * Set from the date argument; subtitleView below comes from hour.
     */
    public final AppCompatTextView policyView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView descriptionView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView valueView;
    /**
     * Set from the infoButton argument.
     */
    public final AppCompatImageView qrImage;
    public final AppCompatTextView linkView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView priceView;
    /**
     * Set from agreement. It is a separate view from tvStatus, which keeps the argument of the
     * same name.
     */
    public final AppCompatTextView statusView;
    public final AppCompatTextView noteView;
    /**
     * footerBinding is a nested binding, not a view.
     */
    public final ToolbarBinding footerBinding;
    public final AppCompatTextView tvStatus;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Arguments are bound by position and most are AppCompatTextView, so a swapped pair compiles
     * and binds the wrong view. Of the twenty-four arguments, only the sixteen assigned below can
     * be reached from this binding. getRoot returns rootView, not linkLayout.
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
        this.linkLayout = mainContainer;
        this.qrLayout = line1Container;
        this.linkDivider = divider;
        this.policyView = date;
        this.subtitleView = hour;
        this.descriptionView = description;
        this.iconView = actionButton;
        this.valueView = confirm;
        this.qrImage = infoButton;
        this.linkView = location;
        this.nameView = name;
        this.priceView = phone;
        this.statusView = agreement;
        this.noteView = tvAddress;
        this.footerBinding = toolbar;
        this.tvStatus = tvStatus;
    }
}
