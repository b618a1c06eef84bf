/*
 * Finishes the fragment's activity when the camera permission rationale dialog is cancelled.
 */
package app.ekyc.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public class PermissionRationaleFinishListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public PermissionRationaleFinishListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Activity activity = fragment.getActivity();
        // The fragment may be detached by the time the button is pressed, leaving no activity to
        // finish.
        if (activity != null) {
            activity.finish();
        }
    }
}
