/*
 * Click handler that only calls the invite fragment's navigateToStartDestination and does not read
 * or pick any contact itself.
 */
package invite.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

public final class ContactPickClickListener implements View.OnClickListener {
    public final InviteFragment fragment;

    public ContactPickClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
