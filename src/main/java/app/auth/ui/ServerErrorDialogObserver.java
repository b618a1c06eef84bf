package app.auth.ui;

import app.autopay.ui.FinishableFragment;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import androidx.lifecycle.Observer;

/**
 * Shows a one-button dialog with fixed connection-error text whenever it is called. The argument
 * must be a String, or the cast throws.
 */
public final class ServerErrorDialogObserver implements Observer {
    public final LinkOtpFragment fragment;

    @Override
    public final void onChanged(Object obj0) {
        LinkOtpFragment fragment = this.fragment;
        String message = (String) obj0;
        OneButtonDialog trace = new OneButtonDialog(fragment.getContext());
        trace.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
        TextView messageView = trace.titleText;
        // titleText may be null, so the fixed text is set only when that view exists.
        if (messageView != null) {
            messageView.setText("Không kết nối được máy chủ!");
        }
        trace.setPositiveText(fragment.getString(R.string.dialog_ok_button));
        // The OK button's inner action is a new FinishableFragment.
        FinishableFragment inner = new FinishableFragment();
        OneButtonDialog.PositiveClickListener listener = new OneButtonDialog.PositiveClickListener(trace, inner);
        trace.positiveButton.setOnClickListener(listener);
        trace.show();
    }

    public ServerErrorDialogObserver(LinkOtpFragment fragment) {
        this.fragment = fragment;
    }
}
