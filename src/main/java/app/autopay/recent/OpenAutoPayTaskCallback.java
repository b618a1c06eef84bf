package app.autopay.recent;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Its a() opens UIV3AutoPayActivity and finishes the RecentHistoryFragment host, removing it from
 * the back stack.
 */
public class OpenAutoPayTaskCallback implements g.d.a.a.k.a_2 {

    private final RecentHistoryFragment.CheckBillTask owner;

    public OpenAutoPayTaskCallback(RecentHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.owner.fragment.startActivity(intent);
        this.owner.fragment.getActivity().finish();
    }
}
