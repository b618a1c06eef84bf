package permission;

import android.app.Activity;

public class PermissionHelper {
    public final Activity activity;
    /**
     * The click listeners cast this to BasePermissionActivity.ActivityCallback, so it must be one.
     */
    public PermissionCallback callback;

    public interface PermissionCallback {
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }
}
