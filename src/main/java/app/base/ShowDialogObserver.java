package app.base;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.dialog.OtpExpiredDialog;
import app.util2.AppUtils;

/**
 * Observes the loading LiveData. Only true clears the stored token and shows the dialog, and false
 * does nothing. A null value would fail unboxing at the check.
 */
public final class ShowDialogObserver implements Observer<Boolean> {

    public final BaseFragment fragment;

    private static Context dialogContext;

    public ShowDialogObserver(final BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Boolean show) {
        if (show) {
            // Drop the stored token and show the single shared dialog instance
            AppUtils.removeKey(fragment.prefs.prefs, "prefToken");
            final Context context = fragment.context;
            final ConfirmDialogListener listener = new ConfirmDialogListener(fragment);
            // The dialog lives in a static field, so later true values from the same context reuse
            // that instance and the listener built with it.
            if (OtpExpiredDialog.instance == null || dialogContext != context) {
                OtpExpiredDialog.instance = new OtpExpiredDialog(context, listener);
                dialogContext = context;
            }
            OtpExpiredDialog.instance.show();
        }
    }
}
