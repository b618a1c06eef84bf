/*
 * Click handler bound to one AuthenticInfoFragment. The clicked view is ignored, so the same
 * instance gives the same navigation from any view it is set on.
 */
package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthenticInfoFragment;

/**
 * Back button of the authentication info screen. It returns to the navigation start destination.
 */
public final class AuthenticInfoBackClickListener implements View.OnClickListener {
    public final AuthenticInfoFragment fragment;

    public AuthenticInfoBackClickListener(AuthenticInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateToStartDestination();
    }
}
