/*
 * Shows a one-button dialog whenever the phone screen's view model posts a server failure. The
 * title comes from a string resource, and the body is a fixed text. The OK button's
 * PositiveClickListener wraps a NoOpClickListener.
 */
package app.auth.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;

/**
 * The phone screen's server-error observer: a one-button dialog with the fixed connection-error
 * text. The argument must be a String, or the cast throws.
 */
public final class ServerDownObserver implements Observer {
    public final PhoneInputFragment fragment;

    @Override
    public final void onChanged(Object value) {
        String message = (String) value;
        OneButtonDialog dialog = new OneButtonDialog(fragment.getContext());
        dialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
        // titleText can be null, so the fixed text is written only when that view exists.
        TextView messageView = dialog.titleText;
        if (messageView != null) {
            messageView.setText("Không kết nối được máy chủ!");
        }
        dialog.setPositiveText(fragment.getString(R.string.dialog_ok_button));
        // Each post wires a new listener pair to this dialog's own button before showing it.
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new NoOpClickListener()));
        dialog.show();
    }

    public ServerDownObserver(PhoneInputFragment fragment) {
        this.fragment = fragment;
    }
}
