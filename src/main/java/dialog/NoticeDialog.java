/*
 * Each showMode call builds a fresh AlertDialog. If one is open, it is closed first, which runs
 * that older dialog's dismiss listener before the new one appears.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One reusable notice: a message with an OK button; the caller's listener runs when it closes.
 */
public class NoticeDialog {

    public final Context context;
    public AlertDialog dialog;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showMessage(CharSequence message, DialogInterface.OnDismissListener dismissListener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The OK button has no listener of its own. AlertDialog closes itself on the tap, and that
        // close calls dismissListener.
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dismissListener)
                .show();
    }
}
