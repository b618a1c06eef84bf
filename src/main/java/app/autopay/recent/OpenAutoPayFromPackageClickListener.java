/*
 * A button listener for RecentHistoryFragment's CheckBillTask. A click opens UIV3AutoPayActivity
 * and then finishes the activity hosting the recent-history fragment.
 */
package app.autopay.recent;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayFromPackageClickListener implements View.OnClickListener {

    private final RecentHistoryFragment.CheckBillTask owner;

    public OpenAutoPayFromPackageClickListener(RecentHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.owner.fragment.startActivity(intent);
        // The fragment must still be attached, or getActivity() returns null and finish() throws.
        this.owner.fragment.getActivity().finish();
    }
}
