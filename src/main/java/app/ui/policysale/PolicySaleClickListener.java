/*
 * Sends a click on its view to the fragment's navigateToStartDestination, so this listener holds
 * no state of its own beyond the fragment reference.
 */
package app.ui.policysale;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.policysale.PolicySaleFragment;

// Click listener navigating to the start destination
public final class PolicySaleClickListener implements View.OnClickListener {
    public final PolicySaleFragment fragment;

    public PolicySaleClickListener(PolicySaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
