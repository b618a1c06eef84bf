/*
 * Retry handler that starts a fresh upload task on the fragment the failed task belonged to.
 */
package app.ekyc.avatar;

import android.view.View;

/**
 * "Send again" on the upload error dialog: runs a new upload of the same files.
 */
public class FirstTaskClickListener implements View.OnClickListener {
    public final AvatarUploadFragment.UploadTask task;

    public FirstTaskClickListener(AvatarUploadFragment.UploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AvatarUploadFragment fragment = task.fragment;
        // A new instance replaces fragment.uploadTask; the old task is not run again.
        fragment.uploadTask = fragment.new UploadTask();
        fragment.uploadTask.execute();
    }
}
