/*
 * Starts the camera from the portrait guidance dialog and stores the target file path on the
 * fragment for its result handler.
 */
package app.ekyc.avatar;

import android.view.View;

import java.io.File;

import app.common.ui.Utility;

/**
 * Button of the portrait guidance dialog: closes it and opens the camera, which saves the photo
 * to a temporary file read back in onActivityResult (request code 1).
 */
public class CameraButtonListener implements View.OnClickListener {
    public final AvatarUploadFragment fragment;

    public CameraButtonListener(AvatarUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        File file = Utility.createTempImageFile(fragment.requireContext());
        // When no temp file can be made, closing the dialog is all that happens.
        if (file == null) return;
        // Saved before the camera starts so the result handler can find the photo.
        fragment.tempFilePath = file.getAbsolutePath();
        fragment.startActivityForResult(Utility.createCameraIntent(fragment.requireContext(), file), 1);
    }
}
