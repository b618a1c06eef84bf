/*
 * Dialog action that closes the activity it was given.
 */
package app.ekyc.avatar;

import android.app.Activity;

import app.dialog.callback.ActionCallback;


/**
 * A dialog callback that finishes the given activity.
 */
public class FinishActivityCallback implements ActionCallback {
    public final Activity activity;

    public FinishActivityCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Overriding onAction bypasses ActionCallback's default chain, so only finish() runs.
     */
    @Override
    public void onAction() {
        activity.finish();
    }
}
