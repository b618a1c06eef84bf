/*
 * Shows a non-cancelable dialog whose single button sends the user to the app's store page through
 * RateAppClick. showFor keeps one shared instance and reuses it while the same context keeps
 * asking. View setup, window sizing and listener wiring follow the BaseDialog hooks, with the
 * window at 85% of screen width.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseDialog;
import app.ui.binding.RelativeBinding;
import app.util2.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FocusUpdateDialog extends BaseDialog {
    /**
     * Shared dialog maintained by showFor; it is replaced whenever a different context calls.
     */
    public static FocusUpdateDialog instance;
    /** The context instance was created for. */
    private static WeakReference<Context> instanceContext;
    public RelativeBinding binding;

    public FocusUpdateDialog(Context context) {
        super(context);
    }

    /**
     * Shows the shared dialog, first replacing it with a new one when there is none or it was
     * created for another context.
     */
    public static void showFor(Context context) {
        // If the weak reference was cleared, its get() yields null, which never equals a live
        // context, so a fresh dialog is built.
        if (instance == null || instanceContext == null || instanceContext.get() != context) {
            instance = new FocusUpdateDialog(context);
            instanceContext = new WeakReference<>(context);
        }
        instance.show();
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_focus_update, null, false);
        // A missing button ends in a NullPointerException naming its resource id.
        TextView updateButton = (TextView) view.findViewById(R.id.btnUpdate);
        if (updateButton == null) {
            String resourceName = view.getResources().getResourceName(R.id.btnUpdate);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout rootLayout = (RelativeLayout) view;
        // The RelativeLayout root fills both the first and the last argument of the binding.
        this.binding = new RelativeBinding(rootLayout, updateButton, rootLayout);
    }

    @Override
    public View getRootView() {
        return this.binding.rootLayout;
    }

    @Override
    public void adjustWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.corner_dialog);
            try {
                // 85% of screen width, e.g. 720 px gives 612; -2 is WRAP_CONTENT for the height.
                // Failures are printed and ignored.
                window.setLayout((int) (((double) AppUtils.getScreenWidth(Objects.requireNonNull(getContext()))) * 0.85d), -2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListeners() {
        // With cancel and outside touch both off, the update button is the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.binding.titleView.setOnClickListener(new RateAppClick(this));
    }

    @Override
    public void release() {
    }
}
