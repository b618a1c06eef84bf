/*
 * Click handler that hides the keyboard for the clicked view and then navigates through the
 * action_to_notify navigation action.
 */
package app.garlevo;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import app.util2.AppUtils;

public final class NotifyClickListener implements View.OnClickListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(view);
        fragment.navigateTo(R.id.action_to_notify);

    }

    public NotifyClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
