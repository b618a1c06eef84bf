/*
 * Shows a non-cancelable confirm-or-ignore dialog for logging out. bindViews checks that both
 * buttons exist, and bindListeners attaches LogoutDismissClick and LogoutConfirmClick. The confirm
 * path reaches the screen through the listener given to the constructor. The window is sized to
 * 85% of screen width, with the height fitting the content.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseDialog;
import app.ui.binding.TextPairBinding;
import app.util2.AppUtils;

import java.util.Objects;

public class LogoutDialog extends BaseDialog {
    public static LogoutDialog instance;
    public TextPairBinding binding;
    /**
     * Supplied at construction and read by LogoutConfirmClick, which casts it to
     * UserDialogListener.
     */
    public final LogoutListener listener;

    public interface LogoutListener {
    }

    public LogoutDialog(Context context, LogoutListener logoutListener) {
        super(context);
        this.listener = logoutListener;
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_logout, null, false);
        // Updated before each lookup so that a missing view is named in the exception.
        int id = R.id.btnConfirm;
        TextView confirmButton = (TextView) view.findViewById(R.id.btnConfirm);
        if (confirmButton != null) {
            id = R.id.btnIgnore;
            TextView ignoreButton = (TextView) view.findViewById(R.id.btnIgnore);
            if (ignoreButton != null) {
                // The LinearLayout root is passed as both the first and the last binding argument.
                LinearLayout rootLayout = (LinearLayout) view;
                this.binding = new TextPairBinding(rootLayout, confirmButton, ignoreButton, rootLayout);
                return;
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
                // E.g. a 1440 px wide screen gives 1224 px; -2 wraps the height, and printed
                // exceptions leave the default size.
                window.setLayout((int) (((double) AppUtils.getScreenWidth(Objects.requireNonNull(getContext()))) * 0.85d), -2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListeners() {
        // Back presses and outside taps are ignored, so the user must pick one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.binding.value.setOnClickListener(new LogoutDismissClick(this));
        this.binding.label.setOnClickListener(new LogoutConfirmClick(this));
    }

    @Override
    public void release() {
    }
}
