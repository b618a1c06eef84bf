/*
 * Binds the OTP confirmation layout. bind looks up each required child of a ConstraintLayout root
 * by ID and builds a ToolbarBinding from the toolbar child. It then hands every found view to the
 * constructor, which keeps the confirm view, the OTP input, the toolbar and three text views as
 * fields. getRoot returns the root given to bind. If a required view is missing, bind throws a
 * NullPointerException instead of returning a binding with empty fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.R;

public final class ConfirmOtpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final EditText edtOtp;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvCountTime;

    @NonNull
    public final TextView tvNotify;

    @NonNull
    public final TextView tvSendAgain;

    public ConfirmOtpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
                             @NonNull EditText edtOtp, @NonNull View line, @NonNull ToolbarBinding toolbar,
                             @NonNull TextView tvCountTime, @NonNull TextView tvInputAction,
                             @NonNull TextView tvNotify, @NonNull TextView tvSendAgain) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.edtOtp = edtOtp;
        this.toolbar = toolbar;
        this.tvCountTime = tvCountTime;
        this.tvNotify = tvNotify;
        this.tvSendAgain = tvSendAgain;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Looks up every child view; the first missing one is reported by its resource name.
    @NonNull
    public static ConfirmOtpBinding bind(@NonNull View rootView) {
        // id is reset just before each lookup, so when a lookup fails it still holds the ID that
        // was being searched. For example, if confirm and edtOTP are found but line is not, id
        // holds the line ID and the message names that view.
        int id = R.id.confirm;
        TextView confirm = (TextView) rootView.findViewById(R.id.confirm);
        if (confirm != null) {
            id = R.id.edtOTP;
            EditText edtOtp = (EditText) rootView.findViewById(R.id.edtOTP);
            if (edtOtp != null) {
                // The line ID comes from a second R class, imported by its full package name,
                // rather than from this app's R.
                id = com.telviren.idg.sdk.R.id.line;
                View line = rootView.findViewById(com.telviren.idg.sdk.R.id.line);
                if (line != null) {
                    id = R.id.toolBar;
                    View toolBar = rootView.findViewById(R.id.toolBar);
                    if (toolBar != null) {
                        // The nested toolbar binding is built from the found toolBar child as soon
                        // as that child exists, before the remaining text views are checked.
                        ToolbarBinding toolbar = ToolbarBinding.bind(toolBar);
                        id = R.id.tvCountTime;
                        TextView tvCountTime = (TextView) rootView.findViewById(R.id.tvCountTime);
                        if (tvCountTime != null) {
                            id = R.id.tvInputAction;
                            TextView tvInputAction = (TextView) rootView.findViewById(R.id.tvInputAction);
                            if (tvInputAction != null) {
                                id = R.id.tvNotify;
                                TextView tvNotify = (TextView) rootView.findViewById(R.id.tvNotify);
                                if (tvNotify != null) {
                                    id = R.id.tvSendAgain;
                                    TextView tvSendAgain = (TextView) rootView.findViewById(R.id.tvSendAgain);
                                    if (tvSendAgain != null) {
                                        // The binding is built only once all eight lookups have
                                        // succeeded. Casting rootView to ConstraintLayout throws
                                        // ClassCastException if the inflated root is some other
                                        // view type.
                                        return new ConfirmOtpBinding((ConstraintLayout) rootView, confirm, edtOtp, line, toolbar, tvCountTime, tvInputAction, tvNotify, tvSendAgain);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric ID into its readable resource name for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
