/*
 * Handles a click on an edit field by finding the AddInfoFragment held by the field's upload
 * listener. It then installs a FilePermissionListener for that fragment on the hosting
 * MainActivity and asks the activity for storage permissions.
 */
package app.ui.decoration;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

import app.ekyc.listeners.AddInfoTextListener;
import app.ekyc.listeners.FilePermissionListener;

public final class AddInfoClickListener implements View.OnClickListener {
    public final EditTextField field;

    @Override
    public final void onClick(View view) {
        // The cast assumes textUploadListener is an AddInfoTextListener; any other type throws
        // ClassCastException on click.
        AddInfoFragment fragment = ((AddInfoTextListener) this.field.textUploadListener).fragment;
        ((MainActivity) fragment.requireActivity()).permissionListener = new FilePermissionListener(fragment);
        ((MainActivity) fragment.requireActivity()).requestStoragePermissions();
    }

    public AddInfoClickListener(EditTextField field) {
        this.field = field;
    }
}
