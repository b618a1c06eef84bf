/*
 * Start comes before finish, so the new screen is launched from a live activity; both calls go
 * through owner.fragment, which must be attached.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * After a successful auto-pay registration from BillIdFragment: opens the auto-pay screen and
 * finishes the host activity.
 */
public class BillIdAutoPayOpenClickListener implements View.OnClickListener {
    /**
     * The registration task; only its fragment is used.
     */
    public final BillIdFragment.RegisterAutoPayTask owner;

    public BillIdAutoPayOpenClickListener(BillIdFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.startActivity(new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class));
        owner.fragment.getActivity().finish();
    }
}
