package app.autopay.recent;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Its onAction() opens UIV3AutoPayActivity and finishes the RecentHistoryFragment host, removing it from
 * the back stack.
 */
public class OpenAutoPayTaskCallback implements ActionCallback {

    private final RecentHistoryFragment.CheckBillTask owner;

    public OpenAutoPayTaskCallback(RecentHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.owner.fragment.startActivity(intent);
        this.owner.fragment.getActivity().finish();
    }
}
