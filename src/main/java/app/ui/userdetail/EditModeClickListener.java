/*
 * Turns on edit mode by setting isUpdateUser, which UserDetailObserver checks before rebuilding
 * addressUpdate, and then asks the fragment to refresh its edit state.
 */
package app.ui.userdetail;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

public final class EditModeClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    public EditModeClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.isUpdateUser = true;
        fragment.updateEditMode();
    }
}
