/*
 * Click listener that opens the product screen in order mode for completed orders. It works like
 * the order listener but sets isSuccess to true, and roles that are not premium get no navigation.
 */
package app.ui.commission;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.commission.CommissionFragment;

public final class CommissionSuccessClickListener implements View.OnClickListener {
    public final CommissionFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Roles that are not premium fall through with no feedback.
        if (fragment.isPremiumRole()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCommissionFragment", true);
            bundle.putBoolean("isOrder", true);
            bundle.putBoolean("isSuccess", true);
            fragment.navigateWithArgs(R.id.action_to_product, bundle);
        }
    }

    public CommissionSuccessClickListener(CommissionFragment commissionFragment) {
        this.fragment = commissionFragment;
    }
}
