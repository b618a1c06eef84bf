package app.bill.history;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import g.d.a.a.k.a_2;

/**
 * Action that leaves the current screen for the autopay screen.
 */
public class AutoPayNavigateActionTwo implements a_2 {

    public final BillHistoryFragment3.CheckBillTask owner;

    @Override
    public void a() {

        // The autopay activity is started before the host activity finishes, so Back does not
        // return to this screen.
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }

    public AutoPayNavigateActionTwo(BillHistoryFragment3.CheckBillTask owner) {
        this.owner = owner;
    }
}
