/*
 * Handles a tap by hiding the soft keyboard and then navigating from the create-deal fragment to
 * the notification screen.
 */
package app.createdeal.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

import app.util2.AppUtils;

public final class NotifyNavigationClickListener implements android.view.View.OnClickListener {
    public final CreateDealFragment fragment;

    @Override

    public final void onClick(View view) {
        // Done first so the keyboard does not stay open over the next screen.
        AppUtils.hideKeyboard(view);
        fragment.navigateTo(R.id.action_to_notify);
    }

    public NotifyNavigationClickListener(CreateDealFragment fragment) {
        this.fragment = fragment;
    }
}
