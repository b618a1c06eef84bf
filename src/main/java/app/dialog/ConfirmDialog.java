/*
 * Builds a two-button confirm dialog on the shared dialog_message layout. The constructor looks up
 * the two buttons and the icon once and points every alias field at them, so code using any alias
 * acts on the same view. The setters return the dialog for chaining. The click setters wrap the
 * ActionCallback in one of the two listener classes, which dismiss the dialog before running the
 * callback.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;

/**
 * Confirm dialog: a confirm (or contact) button and a cancel (skip) button, and an optional icon;
 * each listener closes the dialog first.
 */
public class ConfirmDialog extends BaseDialog<ConfirmDialog> {

    public Button confirmButton;
    public Button contactButton;
    public Button okButton;
    public Button positiveButton;
    public Button primaryButton;
    public Button cancelButton;
    public Button skipButton;
    public Button negativeButton;
    public Button secondaryButton;
    public ImageView iconView;

    public ConfirmDialog(Context context) {
        super(context);
        confirmButton = (Button) findViewById(R.id.button_positive);
        // Aliases of button_positive; they are separate fields, so reassigning one later does not
        // move the others.
        contactButton = okButton = positiveButton = primaryButton = confirmButton;
        cancelButton = (Button) findViewById(R.id.button_negative);
        // Aliases of button_negative.
        skipButton = negativeButton = secondaryButton = cancelButton;
        iconView = (ImageView) findViewById(R.id.image_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    public ConfirmDialog setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        // A null icon hides the image view, so the layout keeps no empty slot.
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setNegativeText(String text) {
        cancelButton.setText(text);
        return this;
    }

    /** textColor is a color value, not a resource id. */
    public ConfirmDialog setPositiveButtonStyle(int backgroundResId, int textColor) {
        confirmButton.setBackgroundResource(backgroundResId);
        confirmButton.setTextColor(textColor);
        return this;
    }

    public ConfirmDialog setOnPositiveClick(ActionCallback callback) {
        // Each call replaces the earlier listener on the button; a null callback still closes the
        // dialog.
        confirmButton.setOnClickListener(new ConfirmDialogPositiveListener(this, callback));
        return this;
    }

    public ConfirmDialog setOnPositiveListener(ActionCallback callback) {
        return setOnPositiveClick(callback);
    }

    public ConfirmDialog setOnNegativeListener(ActionCallback callback) {
        return setOnNegativeClick(callback);
    }

    public ConfirmDialog setOnNegativeClick(ActionCallback callback) {
        cancelButton.setOnClickListener(new CancelButtonListener(this, callback));
        return this;
    }

    /**
     * Click handler for the confirm button: dismiss first, then the callback, so the action runs
     * with the dialog already closed.
     */
    public static class ConfirmDialogPositiveListener implements View.OnClickListener {
        public final ConfirmDialog dialog;
        public final ActionCallback callback;

        public ConfirmDialogPositiveListener(ConfirmDialog dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        /**
         * ActionCallback declares no abstract method, so a lambda cannot implement it directly;
         * these overloads adapt a Runnable or a View.OnClickListener.
         */
        public ConfirmDialogPositiveListener(ConfirmDialog dialog, Runnable action) {
            this(dialog, ActionCallback.of(action));
        }

        public ConfirmDialogPositiveListener(ConfirmDialog dialog, final View.OnClickListener clickListener) {
            this(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    // The wrapped listener is always handed the confirm button as the clicked
                    // view, whatever view fired the click.
                    clickListener.onClick(dialog.confirmButton);
                }
            });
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
     * Same dismiss-then-callback order for the cancel button; the View.OnClickListener form is
     * handed cancelButton.
     */
    public static class CancelButtonListener implements View.OnClickListener {
        public final ConfirmDialog dialog;
        public final ActionCallback callback;

        public CancelButtonListener(ConfirmDialog dialog, ActionCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        public CancelButtonListener(ConfirmDialog dialog, Runnable action) {
            this(dialog, ActionCallback.of(action));
        }

        public CancelButtonListener(ConfirmDialog dialog, final View.OnClickListener clickListener) {
            this(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    clickListener.onClick(dialog.cancelButton);
                }
            });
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
