package permission;

import android.content.DialogInterface;

import app.base.BasePermissionActivity;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final PermissionHelper owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // An activity of another type throws here. The refusal is reported as false
        // only when a result listener is set.
        BasePermissionActivity.PermissionResultListener permissionResultListener = ((BasePermissionActivity) this.owner.activity).permissionListener;
        if (permissionResultListener != null) {
            permissionResultListener.onPermissionResult(false);
        }
    }

    public NegativeClickListener(PermissionHelper permissionHelper) {
        this.owner = permissionHelper;
    }
}
