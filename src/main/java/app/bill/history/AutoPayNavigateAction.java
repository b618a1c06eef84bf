package app.bill.history;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import g.d.a.a.k.a_2;

/**
 * Action that leaves the current screen for the autopay screen.
 */
public class AutoPayNavigateAction implements a_2 {

    public final InquireFragment.CheckBillTask owner;

    public AutoPayNavigateAction(InquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {

        // The autopay activity is started before the host finishes, so Back does not return to
        // this screen.
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}
