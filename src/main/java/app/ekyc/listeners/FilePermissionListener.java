/*
 * Handles the outcome of a storage permission request for the add-info form: a denial does
 * nothing, and a grant sets up the activity's document launcher and opens a chooser for any file
 * type.
 */
package app.ekyc.listeners;

import android.content.Intent;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

import app.base.BasePermissionActivity;
import app.base.GalleryResultCallback;

/**
 * Once storage access is granted, opens the file picker for the business-registration file of the
 * add-info form.
 */
public final class FilePermissionListener implements BasePermissionActivity.PermissionResultListener {
    public final AddInfoFragment fragment;

    public FilePermissionListener(AddInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            BasePermissionActivity activity = (BasePermissionActivity) fragment.requireActivity();
            // The callback is replaced before launch so that the picked file reaches this form
            // through AddInfoPickerListener and not a callback set earlier.
            activity.documentLauncher.callback = new GalleryResultCallback(activity, new AddInfoPickerListener(fragment));
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            activity.documentLauncher.launcher.launch(intent);
        }
    }
}
