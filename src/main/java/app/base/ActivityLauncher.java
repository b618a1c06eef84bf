/*
 * Wraps registerForActivityResult so that a result goes through ResultDispatcher to whichever
 * callback is in the callback field when the result arrives. create() builds the plain
 * start-activity-for-result variant with no callback yet. Callers launch through launcher and can
 * assign callback at any time before the result comes back.
 */
package app.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class ActivityLauncher<Input, Result> {
    public ResultCallback<Result> callback;
    public final ActivityResultLauncher<Input> launcher;

    public interface ResultCallback<O> {
        void onResult(O result);
    }

    public static ActivityLauncher<Intent, ActivityResult> create(final ActivityResultCaller caller) {
        return new ActivityLauncher<>(caller, new ActivityResultContracts.StartActivityForResult(), null);
    }

    public ActivityLauncher(final ActivityResultCaller caller, final ActivityResultContract<Input, Result> contract, final ResultCallback<Result> callback) {
        this.callback = callback;
        // Registration has to happen before the caller reaches the STARTED state, which is why
        // BasePermissionActivity creates its launchers in its constructor.
        launcher = caller.registerForActivityResult(contract, new ResultDispatcher(this));
    }
}
