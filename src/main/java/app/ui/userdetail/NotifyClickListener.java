/*
 * Hides the soft keyboard for the clicked view, then navigates the fragment along the notify
 * action, so the keyboard does not stay open over the next screen.
 */
package app.ui.userdetail;

import android.view.View;

import app.util2.AppUtils;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

public final class NotifyClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;


    public NotifyClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.hideKeyboard(v);
        fragment.navigateTo(R.id.action_to_notify);
    }
}
