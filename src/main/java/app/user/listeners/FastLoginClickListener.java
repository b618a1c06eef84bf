/*
 * Click handler that moves the user fragment to the fast-login destination by passing its action
 * id to the fragment's navigateTo.
 */
package app.user.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.user.UserFragment;

public final class FastLoginClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    public FastLoginClickListener(final UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateTo(R.id.action_to_fast_login);
    }
}
