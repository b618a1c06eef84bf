/*
 * Click handler bound to a single CustomerFragment; the fragment passed in is the one acted on
 * each time the view is clicked.
 */
package app.ui.customer.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

/**
 * Only delegates to the fragment's navigateToStartDestination.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final CustomerFragment fragment;

    public ReloadClickListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
