/*
 * Finishes the hosting activity when clicked, using the fragment held by an upload task.
 */
package app.ekyc.avatar;

import android.view.View;

/**
 * Accept on the "being verified" dialog: leaves the identification screens.
 */
public class HomeNavigationListener implements View.OnClickListener {
    public final AvatarUploadFragment.UploadTask task;

    public HomeNavigationListener(AvatarUploadFragment.UploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment returns no activity, so the click then does nothing.
        if (task.fragment.getActivity() != null) {
            task.fragment.getActivity().finish();
        }
    }
}
