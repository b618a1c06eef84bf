/*
 * Shows a one-button error dialog each time the password screen's view model posts a server
 * failure. The title comes from a string resource, and the body is set to a fixed text. The OK
 * button's PositiveClickListener wraps an action whose onClick is empty.
 */
package app.auth.ui;

import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import androidx.lifecycle.Observer;

/**
 * Same dialog as the OTP screen's server-error observer, but for the password screen. Its OK
 * button's inner action is NoOpClickListenerC2 instead.
 */
public final class PasswordServerErrorObserver implements Observer {
    public final PasswordInputFragment fragment;

    @Override
    public final void onChanged(Object value) {
        String message = (String) value;
        // Each post builds and shows a dialog of its own, so two posts in a row show two dialogs.
        OneButtonDialog dialog = new OneButtonDialog(fragment.getContext());
        dialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
        TextView messageView = dialog.titleText;
        // titleText may be null, so the fixed text is set only when that view exists.
        if (messageView != null) {
            messageView.setText("Không kết nối được máy chủ!");
        }
        dialog.setPositiveText(fragment.getString(R.string.dialog_ok_button));
        NoOpClickListenerC2 inner = new NoOpClickListenerC2();
        // PositiveClickListener gets both the dialog and the inner action, so one click reaches
        // both of them.
        OneButtonDialog.PositiveClickListener listener = new OneButtonDialog.PositiveClickListener(dialog, inner);
        dialog.positiveButton.setOnClickListener(listener);
        dialog.show();
    }

    public PasswordServerErrorObserver(PasswordInputFragment fragment) {
        this.fragment = fragment;
    }
}
