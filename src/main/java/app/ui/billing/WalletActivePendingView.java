package app.ui.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * A fixed view that only inflates the wallet detail layout for the pending-activation state into
 * itself.
 */
public class WalletActivePendingView extends LinearLayout {

    public WalletActivePendingView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.view_wallet_detail_not_active_active, this);
    }
}
