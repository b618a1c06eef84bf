/*
 * Shows a one-button connection-error dialog for LinkOtpFragment each time a String is delivered,
 * with a fixed message written into the dialog's titleText view.
 */
package app.auth.ui;

import app.autopay.ui.FinishableFragment;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import androidx.lifecycle.Observer;

public final class ServerErrorDialogObserver implements Observer {
    public final LinkOtpFragment fragment;

    @Override
    public final void onChanged(Object value) {
        String message = (String) value;
        OneButtonDialog dialog = new OneButtonDialog(fragment.getContext());
        dialog.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
        TextView messageView = dialog.titleText;
        if (messageView != null) {
            // A null titleText leaves out this message, and the title and OK button still show.
            messageView.setText("Không kết nối được máy chủ!");
        }
        dialog.setPositiveText(fragment.getString(R.string.dialog_ok_button));
        // The OK button's inner listener is a FinishableFragment, wrapped by the dialog's
        // PositiveClickListener.
        FinishableFragment inner = new FinishableFragment();
        OneButtonDialog.PositiveClickListener listener = new OneButtonDialog.PositiveClickListener(dialog, inner);
        dialog.positiveButton.setOnClickListener(listener);
        dialog.show();
    }

    public ServerErrorDialogObserver(LinkOtpFragment fragment) {
        this.fragment = fragment;
    }
}
