package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthAccountFragment;

/**
 * The title of the account authentication screen: opens the identity information step.
 */
public final class IdentityScanClickListener implements View.OnClickListener {
    public final AuthAccountFragment fragment;

    public IdentityScanClickListener(AuthAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateTo(R.id.action_to_authentic_info_fragment);
    }
}
