/*
 * Holds the task whose error dialog was shown; a click replaces the uploadTask field on that
 * task's fragment with a fresh UploadTask and starts it.
 */
package app.ekyc.avatar;

import android.view.View;

/**
 * "Send again" on the upload error dialog: runs a new upload of the same files.
 */
public class SecondTaskClickListener implements View.OnClickListener {
    public final AvatarUploadFragment.UploadTask task;

    public SecondTaskClickListener(AvatarUploadFragment.UploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AvatarUploadFragment fragment = task.fragment;
        // A new instance is built instead of re-running the old one, and it is stored on the
        // fragment so later code refers to the upload now running.
        fragment.uploadTask = fragment.new UploadTask();
        fragment.uploadTask.execute();
    }
}
