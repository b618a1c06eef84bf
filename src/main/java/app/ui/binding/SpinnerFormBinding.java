/*
 * Holds typed references for a small form under a ConstraintLayout root: a title, three
 * CustomSpinner pickers, one EditTextField input and a ToolbarBinding. The constructor stores each
 * argument in the field of the same name. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class SpinnerFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CustomSpinner firstSpinner;

    @NonNull
    public final CustomSpinner secondSpinner;

    @NonNull
    public final CustomSpinner thirdSpinner;

    @NonNull
    public final EditTextField inputField;

    @NonNull
    public final ToolbarBinding toolbar;

    public SpinnerFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
                              @NonNull CustomSpinner firstSpinner, @NonNull CustomSpinner secondSpinner,
                              @NonNull CustomSpinner thirdSpinner, @NonNull EditTextField inputField,
                              @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.titleView = titleView;
        // The three spinners share the CustomSpinner type, so swapping their arguments at the call
        // site still compiles but mixes up the fields.
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.inputField = inputField;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
