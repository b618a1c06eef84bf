/*
 * Click listener that returns from the commission screen to the navigation graph's start
 * destination on any click, ignoring the clicked view.
 */
package app.ui.commission;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.commission.CommissionFragment;

public final class CommissionRefreshClickListener implements View.OnClickListener {
    public final CommissionFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.navigateToStartDestination();
    }

    public CommissionRefreshClickListener(CommissionFragment commissionFragment) {
        this.fragment = commissionFragment;
    }
}
