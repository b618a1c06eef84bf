package permission;

import android.app.Activity;

public class PermissionHelper {
    public final Activity activity;
    /**
     * Set by BasePermissionActivity when it asks for permissions.
     */
    public PermissionCallback callback;

    public interface PermissionCallback {
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }
}
