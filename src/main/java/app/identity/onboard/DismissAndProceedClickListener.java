/*
 * Closes a bottom sheet and then reports the step as finished to the given StepListener, so the
 * callback always runs with the sheet already dismissed.
 */
package app.identity.onboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissAndProceedClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final StepListener callback;

    public DismissAndProceedClickListener(BottomSheetDialog dialog, StepListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onFinished();
    }
}
