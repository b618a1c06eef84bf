/*
 * Click handler that hides the keyboard for the clicked view and then follows the invite
 * fragment's action to the notify destination.
 */
package invite.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

import app.util2.AppUtils;

public final class InviteNextClickListener implements View.OnClickListener {
    public final InviteFragment fragment;

    public InviteNextClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(v);
        fragment.navigateTo(R.id.action_to_notify);
    }
}
