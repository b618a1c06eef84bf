/*
 * Builds a confirm/cancel message dialog on the dialog_message layout. The constructor finds the
 * two buttons once and points each group of alias fields at one of them, so every text setter ends
 * in setConfirmText or setCancelText and changes the same view. The click setters install
 * DialogConfirmListener or DialogCancelListener, both of which dismiss the dialog and then run the
 * ActionCallback.
 */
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
public class TwoButtonMessageDialog extends BaseDialog<TwoButtonMessageDialog> {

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

    public TwoButtonMessageDialog(Context context) {
        super(context);
        confirmButton = (Button) findViewById(R.id.button_positive);
        // Nine aliases of button_positive, retryButton among them; they are separate fields, so
        // reassigning one later does not move the rest.
        positiveButton = primaryButton = okButton = actionButton = rightButton = mainButton = button = acceptButton
                = retryButton = confirmButton;
        cancelButton = (Button) findViewById(R.id.button_negative);
        // Aliases of button_negative, leftButton and midButton among them.
        negativeButton = secondaryButton = closeButton = midButton = secondButton = leftButton = cancelButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    public TwoButtonMessageDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public TwoButtonMessageDialog setButtonText(String text) {
        return setConfirmText(text);
    }

    public TwoButtonMessageDialog setAcceptText(String text) {
        return setConfirmText(text);
    }

    public TwoButtonMessageDialog setOkText(String text) {
        return setConfirmText(text);
    }

    public TwoButtonMessageDialog setPositiveText(String text) {
        return setConfirmText(text);
    }

    public TwoButtonMessageDialog setPositiveButtonText(String text) {
        return setConfirmText(text);
    }

    public TwoButtonMessageDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public TwoButtonMessageDialog setNegativeText(String text) {
        return setCancelText(text);
    }

    public TwoButtonMessageDialog setSecondaryText(String text) {
        return setCancelText(text);
    }

    public TwoButtonMessageDialog setSecondaryButtonText(String text) {
        return setCancelText(text);
    }

    public TwoButtonMessageDialog setOnPositiveClick(ActionCallback callback) {
        // A new listener replaces the old one; passing null gives a button that only closes the
        // dialog.
        confirmButton.setOnClickListener(new DialogConfirmListener(this, callback));
        return this;
    }

    public TwoButtonMessageDialog setOnPositiveListener(ActionCallback callback) {
        return setOnPositiveClick(callback);
    }

    /**
     * setOnNegativeListener and setOnNegativeClick are the same setter, and so are the positive
     * pair.
     */
    public TwoButtonMessageDialog setOnNegativeListener(ActionCallback callback) {
        return setOnNegativeClick(callback);
    }

    public TwoButtonMessageDialog setOnNegativeClick(ActionCallback callback) {
        cancelButton.setOnClickListener(new DialogCancelListener(this, callback));
        return this;
    }

    /**
     * Confirm handler: the dialog is dismissed before the callback runs, so the callback sees it
     * closed.
     */
    public static class DialogConfirmListener implements View.OnClickListener {
        public final TwoButtonMessageDialog dialog;
        public final ActionCallback callback;

        public DialogConfirmListener(TwoButtonMessageDialog dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        /**
         * Runnable overload, needed because ActionCallback has no abstract method and cannot be a
         * lambda target itself.
         */
        public DialogConfirmListener(TwoButtonMessageDialog dialog, Runnable action) {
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

    /**
     * Cancel handler with the same dismiss-then-callback order; the clicked view is not passed on.
     */
    public static class DialogCancelListener implements View.OnClickListener {
        public final TwoButtonMessageDialog dialog;
        public final ActionCallback callback;

        public DialogCancelListener(TwoButtonMessageDialog dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        public DialogCancelListener(TwoButtonMessageDialog dialog, Runnable action) {
            this(dialog, ActionCallback.of(action));
        }

        @Override
        public void onClick(View v) {
            // Dismissing before the null check means a cancel button with no callback still closes
            // the dialog.
            dialog.dismiss();
            if (callback != null) {
                callback.onAction();
            }
        }
    }
}
