/*
 * Asks again for the camera permission from the given fragment with request code 1, so the answer
 * reaches that fragment's onRequestPermissionsResult.
 */
package app.ekyc.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public class PermissionRationaleRetryListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public PermissionRationaleRetryListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
    }
}
