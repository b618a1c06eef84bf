/*
 * Click handler bound to one AuthAccountFragment. The clicked view is ignored, so the same
 * instance gives the same navigation from any view it is set on.
 */
package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthAccountFragment;

/**
 * Back button of the account authentication screen. It returns to the navigation start destination.
 */
public final class AuthAccountBackClickListener implements View.OnClickListener {
    public final AuthAccountFragment fragment;

    public AuthAccountBackClickListener(AuthAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
