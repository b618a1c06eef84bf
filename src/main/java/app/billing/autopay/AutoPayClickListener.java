/*
 * On click, starts UIV3AutoPayActivity from the WaterRemindFragment reached through the owning
 * RegisterPackageTask, then finishes that fragment's host activity, so the autopay screen replaces
 * it instead of stacking above it.
 */
package app.billing.autopay;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener implements View.OnClickListener {
    public final WaterRemindFragment.RegisterPackageTask owner;

    public AutoPayClickListener(WaterRemindFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        WaterRemindFragment outerRef = owner.fragment;

        Intent autoPayIntent = new Intent(outerRef.getActivity(), UIV3AutoPayActivity.class);
        outerRef.startActivity(autoPayIntent);
        outerRef.getActivity().finish();
    }
}
