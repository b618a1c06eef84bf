/*
 * Bridges the androidx result callback to the ActivityLauncher's callback, read at delivery time
 * so it can be set or replaced after registration; a null callback drops the result.
 */
package app.base;

import androidx.activity.result.ActivityResultCallback;

public final class ResultDispatcher implements ActivityResultCallback {

    public final ActivityLauncher launcher;

    public ResultDispatcher(final ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onActivityResult(final Object result) {
        final ActivityLauncher.ResultCallback callback = launcher.callback;
        if (callback != null)
            callback.onResult(result);
    }
}
