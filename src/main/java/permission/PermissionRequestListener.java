/*
 * Dialog button handler that asks the helper's activity for a list of permissions.
 */
package permission;

import android.content.DialogInterface;

import java.util.List;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final PermissionHelper activity;
    public final List<String> permissions;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // All listed permissions go in one request, and the answer comes back to the activity
        // under request code 124.
        this.activity.activity.requestPermissions(this.permissions.toArray(new String[0]), 124);
    }

    public PermissionRequestListener(PermissionHelper permissionHelper, List list) {
        this.activity = permissionHelper;
        this.permissions = list;
    }
}
