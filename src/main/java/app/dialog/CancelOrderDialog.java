/*
 * Shows a non-cancelable dialog with a text field and two buttons for entering a cancellation
 * reason. BaseDialog drives the hooks: bindViews inflates the layout and builds the binding,
 * getRootView hands back its root, adjustWindow sizes the window, and bindListeners wires the
 * buttons. The confirm handler passes the trimmed field text to reasonListener, which callers
 * assign after construction, and the other handler only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseDialog;
import app.ui.binding.InputBinding;
import app.util2.AppUtils;

import java.util.Objects;

public class CancelOrderDialog extends BaseDialog {
    public InputBinding binding;
    /**
     * Optional; when left null, confirming only closes the dialog.
     */
    public ReasonListener reasonListener;

    public interface ReasonListener {
        void onReasonConfirmed(String str);
    }

    public CancelOrderDialog(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_order, null, false);
        // id follows each lookup so that, when one fails, the exception names the first view
        // missing from the layout.
        int id = R.id.btnConfirm;
        TextView confirmButton = (TextView) view.findViewById(R.id.btnConfirm);
        if (confirmButton != null) {
            id = R.id.btnIgnore;
            TextView ignoreButton = (TextView) view.findViewById(R.id.btnIgnore);
            if (ignoreButton != null) {
                id = R.id.edtReason;
                EditText reasonInput = (EditText) view.findViewById(R.id.edtReason);
                if (reasonInput != null) {
                    // The LinearLayout root fills both the first and the last argument of the
                    // binding.
                    LinearLayout rootLayout = (LinearLayout) view;
                    this.binding = new InputBinding(rootLayout, confirmButton, ignoreButton, reasonInput, rootLayout);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
                // Width is 85% of the screen, e.g. 1080 px gives 918; -2 is WRAP_CONTENT, so the
                // height fits the content. Any exception is printed and the window keeps its
                // default size.
                window.setLayout((int) (((double) AppUtils.getScreenWidth(Objects.requireNonNull(getContext()))) * 0.85d), -2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListeners() {
        // Back presses and outside taps are both ignored, so one of the two buttons is the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.binding.labelView.setOnClickListener(new CancelOrderDismissClick(this));
        this.binding.titleView.setOnClickListener(new ReasonConfirmClick(this));
    }

    @Override
    public void release() {
    }
}
