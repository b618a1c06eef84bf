/*
 * Runnable that draws the avatar into the fragment's avatar layout and hides the no-avatar
 * placeholder.
 */
package app.ekyc.avatar;

import android.view.View;

import app.core.util.ViewUtils;

/**
 * Shows the avatar found at path (a URL or file path) as the avatar box background.
 */
public class CropResultLoader implements Runnable {
    public final AvatarUploadFragment fragment;
    public final String path;

    public CropResultLoader(AvatarUploadFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        // A detached fragment has no activity, so the load is skipped and the placeholder stays.
        if (fragment.getActivity() == null) return;
        ViewUtils.loadImageBackground(fragment.avatarLayout, fragment.getActivity(), path);
        fragment.noAvatarLayout.setVisibility(View.GONE);
    }
}
