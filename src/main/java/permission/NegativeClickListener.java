package permission;

import android.content.DialogInterface;

import app.base.BasePermissionActivity;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final PermissionHelper owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null callback, or one of another type, throws here. The refusal is reported as false
        // only when a result listener is set.
        BasePermissionActivity.ActivityCallback activityCallback = (BasePermissionActivity.ActivityCallback) this.owner.callback;
        BasePermissionActivity.PermissionResultListener permissionResultListener = activityCallback.activity.permissionListener;
        if (permissionResultListener != null) {
            permissionResultListener.onPermissionResult(false);
        }
    }

    public NegativeClickListener(PermissionHelper permissionHelper) {
        this.owner = permissionHelper;
    }
}
