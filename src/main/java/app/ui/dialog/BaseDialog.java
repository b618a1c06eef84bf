/*
 * Base for small dialogs. The constructor inflates the subclass layout, wraps it in a title-less
 * Dialog with a transparent window, and finds the title and message views. The many setters are
 * aliases that all end in setTitle, setMessage or setCancelable. Each returns this cast to T, so
 * calls chain on the subclass type. show skips finishing activities, and PositiveClickListener
 * closes the dialog before running a button's action.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.callback.ActionCallback;

/**
 * Alert dialog around the layout a subclass names: title and message come from text_tittle and
 * text_message, the buttons belong to the subclass. Setters return the subclass for chaining.
 */
public abstract class BaseDialog<T extends BaseDialog> {

    /**
     * Created once in the constructor; show, isShowing and dismiss all act on this same instance.
     */
    public Dialog dialog;
    public View contentView;
    public Context context;
    public TextView titleView;
    public TextView messageView;
    /**
     * messageText, dialogMessage, tvMessage and detailView all point at messageView, and titleText
     * and tvTitle at titleView, so any of these names reaches the same view.
     */
    public TextView messageText;
    public TextView dialogMessage;
    public TextView tvMessage;
    public TextView detailView;
    public TextView titleText;
    public TextView tvTitle;

    public BaseDialog(Context context) {
        this.context = context;
        // getLayoutId runs from this constructor, before the subclass's own field initializers. It
        // must therefore return a constant and not read subclass fields.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Either lookup yields null when the layout lacks that id; setTitle and setMessage then do
        // nothing.
        titleView = (TextView) contentView.findViewById(R.id.text_tittle);
        messageView = (TextView) contentView.findViewById(R.id.text_message);
        titleText = tvTitle = titleView;
        messageText = dialogMessage = tvMessage = detailView = messageView;
    }

    public abstract int getLayoutId();

    /**
     * Unchecked cast: the type expected at the call site decides it, and a mismatch throws
     * ClassCastException there.
     */
    public <V extends View> V findViewById(int id) {
        return (V) contentView.findViewById(id);
    }

    public T setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            // A null or empty title hides the view. For example, setTitle("") sets GONE, while
            // setTitle("Info") sets VISIBLE.
            titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        }
        return (T) this;
    }

    public T setTitleText(String title) {
        return setTitle(title);
    }

    public T setMessage(CharSequence message) {
        if (messageView != null) {
            // Unlike setTitle, this keeps the message view's visibility even for a null or empty
            // message.
            messageView.setText(message);
        }
        return (T) this;
    }

    public T setMessageText(String message) {
        return setMessage(message);
    }

    public T setDialogTitle(String title) {
        return setTitle(title);
    }

    public T setTitleDialog(String title) {
        return setTitle(title);
    }

    public T setDialogMessage(String message) {
        return setMessage(message);
    }

    public T setContent(String message) {
        return setMessage(message);
    }

    public T setContentText(String message) {
        return setMessage(message);
    }

    public T setContentDialog(String message) {
        return setMessage(message);
    }

    public T setDescription(String message) {
        return setMessage(message);
    }

    public T setBody(String message) {
        return setMessage(message);
    }

    /**
     * Only governs user cancelling, such as the back key; dismiss still closes the dialog.
     */
    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    public T setDismissible(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public T setCloseable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public T setClosable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public T setDialogCancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public T setCancelableDialog(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public T setCancelableFlag(boolean cancelable) {
        return setCancelable(cancelable);
    }

    /** A finishing activity gets no dialog; a failure to show is only logged. */
    public Dialog show() {
        try {
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Log.e("BaseDialog", "show failed", e);
        }
        // Returned even when nothing was shown, so callers must check isShowing where that
        // matters.
        return dialog;
    }

    public void showDialog() {
        show();
    }

    public void showMessage() {
        show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Guarded so that dismissing an already closed dialog is a no-op.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Button action that is handed the dialog it belongs to. */
    public interface OnPositiveClickListener<D extends BaseDialog> {
        /**
         * The defaults chain onPositiveClick to onClick to onButtonClick. An implementation
         * overrides whichever level gives it the argument it needs; overriding none makes the
         * click do nothing beyond dismissing.
         */
        default void onPositiveClick(D dialog) {
            onClick(dialog);
        }

        default void onClick(BaseDialog<?> dialog) {
            onButtonClick();
        }

        default void onButtonClick() {
        }
    }

    /** Closes the dialog, then hands the click on to the wrapped listener or callback. */
    public static class PositiveClickListener implements View.OnClickListener {
        public final BaseDialog dialog;
        public final View.OnClickListener clickListener;
        public final ActionCallback callback;
        public final OnPositiveClickListener positiveListener;

        public PositiveClickListener(BaseDialog dialog, View.OnClickListener clickListener) {
            this(dialog, clickListener, null, null);
        }

        public PositiveClickListener(BaseDialog dialog, ActionCallback callback) {
            this(dialog, null, callback, null);
        }

        public PositiveClickListener(BaseDialog dialog, Runnable action) {
            // The Runnable is adapted through ActionCallback.of and runs as the callback.
            this(dialog, null, ActionCallback.of(action), null);
        }

        public PositiveClickListener(BaseDialog dialog, OnPositiveClickListener positiveListener) {
            this(dialog, null, null, positiveListener);
        }

        private PositiveClickListener(BaseDialog dialog, View.OnClickListener clickListener, ActionCallback callback,
                OnPositiveClickListener positiveListener) {
            this.dialog = dialog;
            this.clickListener = clickListener;
            this.callback = callback;
            this.positiveListener = positiveListener;
        }

        @Override
        public void onClick(View v) {
            // Dismiss runs first, then each non-null target in the fixed order clickListener,
            // callback, positiveListener. Each public constructor sets only one of them.
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            if (callback != null) {
                callback.onAction();
            }
            if (positiveListener != null) {
                positiveListener.onPositiveClick(dialog);
            }
        }
    }
}
