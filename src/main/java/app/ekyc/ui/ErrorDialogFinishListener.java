/*
 * Finishes the given activity whichever dialog button is pressed; CameraFragment's error dialog
 * uses it for OK.
 */
package app.ekyc.ui;

import android.app.Activity;
import android.content.DialogInterface;

public class ErrorDialogFinishListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ErrorDialogFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
