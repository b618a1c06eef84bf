/*
 * Abstract dialog fragment plus static helpers for showing dialogs. onCreateDialog calls
 * readArguments with the saved state, then builds the dialog through the subclass's createDialog
 * and keeps it, so isDialogShowing reflects that instance. The static helpers find a
 * FragmentActivity from a context or use a host fragment. They skip showing when the activity is
 * finishing, the host is not added, or the manager has saved its state. The many names are
 * overloads that end in those two paths.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the sign-up dialog fragments: a subclass reads its arguments and builds its dialog with
 * a DialogBuilder (the result is kept in {@link #dialog}). Also the helpers that show a dialog
 * fragment unless its host is already going away.
 */
public abstract class DialogUtils extends DialogFragment {

    public Dialog dialog;

    public abstract DialogBuilder createDialog();

    /** args is the saved state when there is one, else null. */
    public void readArguments(Bundle args) {
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        // Acts only while this fragment is attached to a manager.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before createDialog so the subclass can use what it reads when building.
        readArguments(savedInstanceState);
        dialog = createDialog().create();
        return dialog;
    }

    private static FragmentActivity activityOf(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until a
        // FragmentActivity appears. A context with no activity underneath ends the loop and yields
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void show(FragmentManager manager, DialogFragment fragment, String tag) {
        // Checking isStateSaved avoids FragmentManager's exception for a commit after state
        // saving; the dialog is skipped instead.
        if (manager == null || fragment == null || manager.isStateSaved()) {
            return;
        }
        // A null or empty tag falls back to the fragment's simple class name.
        fragment.show(manager, tag == null || tag.isEmpty() ? fragment.getClass().getSimpleName() : tag);
    }

    public static void showDialog(Context context, DialogFragment fragment, String tag) {
        FragmentActivity activity = activityOf(context);
        if (activity != null && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager(), fragment, tag);
        }
    }

    public static void showDialog(Context context, DialogFragment fragment) {
        showDialog(context, fragment, null);
    }

    /**
     * tag is not used; a plain Dialog is shown under the same finishing-activity check as
     * BaseDialog.show.
     */
    public static void showDialog(Context context, Dialog dialog, String tag) {
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public static void showDialog(Fragment host, DialogFragment fragment) {
        if (host.isAdded()) {
            // Uses the child fragment manager, so the dialog belongs to host rather than to its
            // activity.
            show(host.getChildFragmentManager(), fragment, null);
        }
    }

    public static void show(Context context, DialogFragment fragment) {
        showDialog(context, fragment, null);
    }

    public static void show(Fragment host, DialogFragment fragment) {
        showDialog(host, fragment);
    }

    public static void showDialogFragment(Context context, DialogFragment fragment) {
        showDialog(context, fragment, null);
    }

    public static void showDialogFragment(Fragment host, DialogFragment fragment) {
        showDialog(host, fragment);
    }
}
