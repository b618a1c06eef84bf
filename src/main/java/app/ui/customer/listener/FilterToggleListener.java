/*
 * Toggles the filter panel on click and hides the keyboard when the panel closes.
 */
package app.ui.customer.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

import app.util2.AppUtils;

public final class FilterToggleListener implements View.OnClickListener {
    public final CustomerFragment fragment;

    public FilterToggleListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // isShown also requires every ancestor to be visible, so a panel under a hidden parent is
        // made visible here; INVISIBLE keeps the panel's layout space.
        if (fragment.binding.contentRoot.isShown()) {
            fragment.binding.contentRoot.setVisibility(View.INVISIBLE);
            AppUtils.hideKeyboard(view);
        } else {
            fragment.binding.contentRoot.setVisibility(View.VISIBLE);
        }
    }
}
