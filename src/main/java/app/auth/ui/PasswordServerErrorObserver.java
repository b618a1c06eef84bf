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
    public final void onChanged(Object obj0) {
        PasswordInputFragment fragment = this.fragment;
        String message = (String) obj0;
        OneButtonDialog trace = new OneButtonDialog(fragment.getContext());
        trace.setTitle(fragment.getActivity().getString(R.string.phone_ban_dialog_title));
        TextView messageView = trace.titleText;
        // titleText may be null, so the fixed text is set only when that view exists.
        if (messageView != null) {
            messageView.setText("Không kết nối được máy chủ!");
        }
        trace.setPositiveText(fragment.getString(R.string.dialog_ok_button));
        NoOpClickListenerC2 inner = new NoOpClickListenerC2();
        OneButtonDialog.PositiveClickListener listener = new OneButtonDialog.PositiveClickListener(trace, inner);
        trace.positiveButton.setOnClickListener(listener);
        trace.show();
    }

    public PasswordServerErrorObserver(PasswordInputFragment fragment) {
        this.fragment = fragment;
    }
}
