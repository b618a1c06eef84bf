/*
 * Shows a non-cancelable notice with a warning icon, a divider line, a warning text and a button.
 * bindViews confirms that all four views exist before building the binding, bindListeners attaches
 * OtpDismissClick, and the window takes 85% of screen width. The listener passed to the
 * constructor is kept so that OtpDismissClick can reach the fragment behind it.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseDialog;
import app.ui.binding.ItemBinding;
import app.util2.AppUtils;

import java.util.Objects;

public class OtpExpiredDialog extends BaseDialog {
    public static OtpExpiredDialog instance;
    public ItemBinding binding;
    /**
     * Must be a ConfirmDialogListener, since OtpDismissClick casts it.
     */
    public final OtpListener listener;

    public interface OtpListener {
    }

    public OtpExpiredDialog(Context context, OtpListener otpListener) {
        super(context);
        this.listener = otpListener;
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_otp_expired, null, false);
        // id advances with each lookup, so the exception names the first view that is absent.
        int id = R.id.btnOk;
        TextView okButton = (TextView) view.findViewById(R.id.btnOk);
        if (okButton != null) {
            id = R.id.icWarning;
            ImageView warningIcon = (ImageView) view.findViewById(R.id.icWarning);
            if (warningIcon != null) {
                // This id comes from a different package's R class than the other three views,
                // though it is looked up in the same inflated layout.
                id = com.telviren.idg.sdk.R.id.line;
                View line = view.findViewById(com.telviren.idg.sdk.R.id.line);
                if (line != null) {
                    id = R.id.tvWarning;
                    TextView warningText = (TextView) view.findViewById(R.id.tvWarning);
                    if (warningText != null) {
                        // The ConstraintLayout root is the binding's first argument, and the views
                        // follow in lookup order.
                        this.binding = new ItemBinding((ConstraintLayout) view, okButton, warningIcon, line, warningText);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRootView() {
        return this.binding.root;
    }

    @Override
    public void adjustWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.corner_dialog);
            try {
                // E.g. 1080 px of screen width gives 918 px; the height wraps the content, and
                // exceptions are only printed.
                window.setLayout((int) (((double) AppUtils.getScreenWidth(Objects.requireNonNull(getContext()))) * 0.85d), -2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListeners() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Only binding.textView gets a handler; with cancel and outside touch off, it is the one
        // way to close the dialog.
        this.binding.textView.setOnClickListener(new OtpDismissClick(this));
    }

    @Override
    public void release() {
    }
}
