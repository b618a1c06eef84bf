/*
 * A data-only DkkdHost that carries the AddInfoFragment; FilePermissionListener wraps it in a
 * GalleryResultCallback for the activity's document launcher.
 */
package app.ekyc.listeners;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

import app.base.BasePermissionActivity;

/**
 * Target of a picked business-registration file: the add-info form.
 */
public final class AddInfoPickerListener implements BasePermissionActivity.DkkdHost {
    public final AddInfoFragment fragment;

    public AddInfoPickerListener(AddInfoFragment fragment) {
        this.fragment = fragment;
    }
}
