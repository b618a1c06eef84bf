package app.base;

import app.enums.AppConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * A single shared instance; it keeps no state of its own.
 */
public final class TaskCompleteHandler implements OnCompleteListener {
    public static final TaskCompleteHandler INSTANCE;

    static {
        TaskCompleteHandler handler = new TaskCompleteHandler();
        INSTANCE = handler;
    }

    @Override
    public final void onComplete(Task task) {
        String name = BasePermissionActivity.canonicalName;
        // Only when isSuccessful() is true is getResult() stored as the access token; a non-String value throws
        // ClassCastException.
        if (task.isSuccessful()) {
            AppConfig.accessToken = (String) task.getResult();
            String token = (String) task.getResult();
        }

    }
}
