package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;

/**
 * Message dialog with a confirm and a cancel button; each listener closes the dialog first.
 */
public class MessageDialog2 extends BaseDialog<MessageDialog2> {

    public Button confirmButton;
    public Button positiveButton;
    public Button primaryButton;
    public Button okButton;
    public Button actionButton;
    public Button rightButton;
    public Button mainButton;
    public Button button;
    public Button acceptButton;
    public Button retryButton;
    public Button cancelButton;
    public Button negativeButton;
    public Button secondaryButton;
    public Button closeButton;
    public Button midButton;
    public Button secondButton;
    public Button leftButton;

    public MessageDialog2(Context context) {
        super(context);
        confirmButton = (Button) findViewById(R.id.button_positive);
        positiveButton = primaryButton = okButton = actionButton = rightButton = mainButton = button = acceptButton
                = retryButton = confirmButton;
        cancelButton = (Button) findViewById(R.id.button_negative);
        negativeButton = secondaryButton = closeButton = midButton = secondButton = leftButton = cancelButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    public MessageDialog2 setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public MessageDialog2 setButtonText(String text) {
        return setConfirmText(text);
    }

    public MessageDialog2 setAcceptText(String text) {
        return setConfirmText(text);
    }

    public MessageDialog2 setOkText(String text) {
        return setConfirmText(text);
    }

    public MessageDialog2 setPositiveText(String text) {
        return setConfirmText(text);
    }

    public MessageDialog2 setPositiveButtonText(String text) {
        return setConfirmText(text);
    }

    public MessageDialog2 setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public MessageDialog2 setNegativeText(String text) {
        return setCancelText(text);
    }

    public MessageDialog2 setSecondaryText(String text) {
        return setCancelText(text);
    }

    public MessageDialog2 setSecondaryButtonText(String text) {
        return setCancelText(text);
    }

    public MessageDialog2 setOnPositiveClick(ActionCallback callback) {
        confirmButton.setOnClickListener(new DialogConfirmListener(this, callback));
        return this;
    }

    public MessageDialog2 setOnPositiveListener(ActionCallback callback) {
        return setOnPositiveClick(callback);
    }

    public MessageDialog2 setOnNegativeListener(ActionCallback callback) {
        return setOnNegativeClick(callback);
    }

    public MessageDialog2 setOnNegativeClick(ActionCallback callback) {
        cancelButton.setOnClickListener(new DialogCancelListener(this, callback));
        return this;
    }

    public static class DialogConfirmListener implements View.OnClickListener {
        public final MessageDialog2 dialog;
        public final ActionCallback callback;

        public DialogConfirmListener(MessageDialog2 dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        public DialogConfirmListener(MessageDialog2 dialog, Runnable action) {
            this(dialog, ActionCallback.of(action));
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    public static class DialogCancelListener implements View.OnClickListener {
        public final MessageDialog2 dialog;
        public final ActionCallback callback;

        public DialogCancelListener(MessageDialog2 dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        public DialogCancelListener(MessageDialog2 dialog, Runnable action) {
            this(dialog, ActionCallback.of(action));
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (callback != null) {
                callback.onAction();
            }
        }
    }
}
