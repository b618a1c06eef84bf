package app.base;

import app.enums.AppConfig;

/**
 * A single shared instance; it keeps no state of its own.
 */
public final class TaskCompleteHandler implements g.k.a.b.l.d_2 {
    public static final TaskCompleteHandler INSTANCE;

    static {
        TaskCompleteHandler handler = new TaskCompleteHandler();
        INSTANCE = handler;
    }

    @Override
    public final void a(g.k.a.b.l.i_2 task) {
        String name = BasePermissionActivity.canonicalName;
        // Only when o() is true is k() stored as the access token; a non-String value throws
        // ClassCastException.
        if (task.o()) {
            AppConfig.accessToken = (String) task.k();
            String token = (String) task.k();
        }

    }
}
