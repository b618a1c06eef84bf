/*
 * Click handler that works on the static ViewUtils.qrAlertDialog, which is shared with the code
 * that shows the alert.
 */
package app.ekyc.state;

import android.view.View;

import app.core.util.ViewUtils;
import ekyc.face.sdk.core.common.PermissionCallback;

/**
 * Accept button of the liveness alert: closes the alert kept in ViewUtils.qrAlertDialog, then
 * confirms.
 */
public class AcceptClickListener implements View.OnClickListener {
    public final PermissionCallback callback;

    public AcceptClickListener(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The null check lets the confirm run even when no alert is kept. The dismissal comes
        // first, so the dialog is gone before onConfirm acts.
        if (ViewUtils.qrAlertDialog != null) {
            ViewUtils.qrAlertDialog.dismiss();
        }
        callback.onConfirm();
    }
}
