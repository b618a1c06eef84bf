/*
 * Click listener that sends the commission screen it wraps along the notification action on every
 * click, whatever view fired it.
 */
package app.ui.commission;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.commission.CommissionFragment;

public final class CommissionNotifyClickListener implements View.OnClickListener {
    public final CommissionFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.navigateTo(R.id.action_to_notify);
    }

    public CommissionNotifyClickListener(CommissionFragment commissionFragment) {
        this.fragment = commissionFragment;
    }
}
