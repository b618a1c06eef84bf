/*
 * Click handler tied to one AddInfoFragment that moves it along the action_to_notify navigation
 * action.
 */
package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AddInfoFragment;

import app.util2.AppUtils;

/**
 * Opens the notify screen from the add-info screen.
 */
public final class NotifyNavigateClickListener implements View.OnClickListener {
    public final AddInfoFragment fragment;

    public NotifyNavigateClickListener(AddInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, using the clicked view, so that it does not stay open over
        // the next screen.
        AppUtils.hideKeyboard(v);
        fragment.navigateTo(R.id.action_to_notify);
    }
}
