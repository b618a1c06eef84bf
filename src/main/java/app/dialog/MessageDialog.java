/*
 * Builds a single-button message dialog on the dialog_message layout and hides the second button.
 * Every button alias field points at one of the two views, and the text setters all end in
 * setButtonText, so any of them changes the same button. Clicks go through DialogButtonListener,
 * which dismisses the dialog, then runs an ActionCallback, a plain View.OnClickListener, or both.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;

/**
 * One-button message dialog: title, message, optional icon and a button. The button does nothing
 * until a DialogButtonListener (or a callback) is set on it. The second button stays hidden.
 */
public class MessageDialog extends BaseDialog<MessageDialog> {

    public Button button;
    public Button positiveButton;
    public Button okButton;
    public Button confirmButton;
    public Button primaryButton;
    public Button mainButton;
    public Button actionButton;
    public Button btNext;
    public Button btnOne;
    public Button negativeButton;
    public Button cancelButton;
    public Button skipButton;
    public Button closeButton;
    public ImageView iconView;

    public MessageDialog(Context context) {
        super(context);
        button = (Button) findViewById(R.id.button_positive);
        // Every alias here refers to button_positive; the negative aliases below refer to a button
        // that is hidden right away.
        positiveButton = okButton = confirmButton = primaryButton = mainButton = actionButton = btNext = btnOne = button;
        negativeButton = (Button) findViewById(R.id.button_negative);
        cancelButton = skipButton = closeButton = negativeButton;
        negativeButton.setVisibility(View.GONE);
        iconView = (ImageView) findViewById(R.id.image_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    public MessageDialog setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public MessageDialog setPositiveText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setPositiveButtonText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setOkText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setOkButtonText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setConfirmText(String text) {
        return setButtonText(text);
    }

    public MessageDialog setActionButtonText(String text) {
        return setButtonText(text);
    }

    /** Shows the button with the given text. */
    public MessageDialog showBtNext(String text) {
        // Unlike setButtonText, this also forces the button visible.
        button.setVisibility(View.VISIBLE);
        return setButtonText(text);
    }

    public MessageDialog setIcon(Drawable icon) {
        // The null check lets a layout without image_icon still take an icon call; the icon is
        // then ignored.
        if (iconView != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public MessageDialog setImage(Drawable icon) {
        return setIcon(icon);
    }

    /** The button closes the dialog, then runs the callback. */
    public MessageDialog setOnButtonClick(ActionCallback callback) {
        // Replaces any listener set before; a null callback leaves a button that only closes the
        // dialog.
        button.setOnClickListener(new DialogButtonListener(this, callback));
        return this;
    }

    public MessageDialog setOnClickAction(ActionCallback callback) {
        return setOnButtonClick(callback);
    }

    public MessageDialog setOnConfirmListener(ActionCallback callback) {
        return setOnButtonClick(callback);
    }

    public MessageDialog setCallback(ActionCallback callback) {
        return setOnButtonClick(callback);
    }

    /** Button action that is handed the dialog it belongs to. */
    public interface ConfirmButtonCallback {
        void onConfirm(MessageDialog dialog);
    }

    /** Closes the dialog, then runs the action (when there is one). */
    public static class DialogButtonListener implements View.OnClickListener {
        /**
         * The ActionCallback-based constructors fill callback and the View.OnClickListener form
         * fills clickListener; the other field stays null.
         */
        public final MessageDialog dialog;
        public final ActionCallback callback;
        public final View.OnClickListener clickListener;

        public DialogButtonListener(MessageDialog dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
            this.clickListener = null;
        }

        /**
         * Adapts a callback that takes the dialog; it receives the same MessageDialog this
         * listener closes.
         */
        public DialogButtonListener(final MessageDialog dialog, final ConfirmButtonCallback confirmCallback) {
            this(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    confirmCallback.onConfirm(dialog);
                }
            });
        }

        /**
         * Runnable form so a lambda can be used, since ActionCallback itself cannot be a lambda
         * target.
         */
        public DialogButtonListener(MessageDialog dialog, Runnable action) {
            this(dialog, ActionCallback.of(action));
        }

        public DialogButtonListener(final MessageDialog dialog, final DialogInterface.OnClickListener clickListener) {
            this(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    // Forwarded as a positive-button click on the inherited dialog field, so
                    // DialogInterface-style handlers can be reused.
                    clickListener.onClick(dialog.dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }

        public DialogButtonListener(MessageDialog dialog, View.OnClickListener clickListener) {
            this.dialog = dialog;
            this.callback = null;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes before either action; when both are set, callback runs before
            // clickListener, which gets the clicked view.
            dialog.dismiss();
            if (callback != null) {
                callback.onAction();
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }
}
