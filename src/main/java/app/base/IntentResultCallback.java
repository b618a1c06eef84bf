/*
 * On a RESULT_OK (-1) result, casts the stored ViewHost to VerificationResultHandler and passes it
 * the result intent, which may be null. A null host or any other result code does nothing.
 */
package app.base;

import android.content.Intent;

import app.ekyc.listeners.VerificationResultHandler;
import androidx.activity.result.ActivityResult;

public final class IntentResultCallback implements ActivityLauncher.ResultCallback {
    public final BasePermissionActivity.ViewHost callback;

    public IntentResultCallback(BasePermissionActivity.ViewHost callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        BasePermissionActivity.ViewHost callback = this.callback;
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == -1) {
            if (callback != null) {
                // A failing cast or any exception from handleResult is printed and swallowed, so
                // the launcher never sees it.
                try {
                    Intent data = activityResult.getData();
                    ((VerificationResultHandler) callback).handleResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
