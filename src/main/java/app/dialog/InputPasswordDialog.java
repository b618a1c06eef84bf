/*
 * Asks for a password in a non-cancelable dialog with confirm and ignore buttons. bindViews checks
 * that both buttons and the EditTextField exist. bindListeners then switches the field to password
 * mode and wires the buttons: PasswordConfirmClick validates the entry and starts a login through
 * listener, and InputPasswordDismissClick closes the dialog. Callers set listener after
 * construction.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.base.BaseDialog;
import app.ui.binding.InputRowBinding;
import app.util2.AppUtils;

import java.util.Objects;

public class InputPasswordDialog extends BaseDialog {
    public InputRowBinding binding;
    /**
     * PasswordConfirmClick casts this to FastLoginCallback, so any other implementation fails
     * there; when it is null, confirming a non-empty password does nothing and the dialog stays
     * open.
     */
    public PasswordListener listener;

    public interface PasswordListener {
    }

    public InputPasswordDialog(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_input_pass_word, null, false);
        // id tracks the view being looked up, so the thrown message names the first missing one.
        int id = R.id.btnConfirm;
        TextView confirmButton = (TextView) view.findViewById(R.id.btnConfirm);
        if (confirmButton != null) {
            id = R.id.btnIgnore;
            TextView ignoreButton = (TextView) view.findViewById(R.id.btnIgnore);
            if (ignoreButton != null) {
                id = R.id.edtPassword;
                EditTextField passwordField = (EditTextField) view.findViewById(R.id.edtPassword);
                if (passwordField != null) {
                    LinearLayout rootLayout = (LinearLayout) view;
                    this.binding = new InputRowBinding(rootLayout, confirmButton, ignoreButton, passwordField, rootLayout);
                    return;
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
                // 85% of screen width with the height wrapped to content; exceptions are printed
                // and the default size is kept.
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
        // Switches the field into password mode before the buttons are wired.
        this.binding.input.enablePasswordMode();
        this.binding.valueText.setOnClickListener(new InputPasswordDismissClick(this));
        this.binding.titleText.setOnClickListener(new PasswordConfirmClick(this));
    }

    @Override
    public void release() {
    }
}
