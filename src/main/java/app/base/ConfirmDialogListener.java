/*
 * Dialog listener that ShowDialogObserver hands to OtpExpiredDialog, holding the fragment whose
 * loading value opened the dialog.
 */
package app.base;

import app.dialog.OtpExpiredDialog;

public final class ConfirmDialogListener implements OtpExpiredDialog.OtpListener {

    public final BaseFragment fragment;

    public ConfirmDialogListener(final BaseFragment fragment) {
        this.fragment = fragment;
    }
}
