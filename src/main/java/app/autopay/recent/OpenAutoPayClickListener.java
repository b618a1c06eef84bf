/*
 * A button listener for WaterInquireFragment's CheckBillTask. A click starts UIV3AutoPayActivity
 * from the fragment and then finishes the host activity, which removes the water screen from the
 * back stack.
 */
package app.autopay.recent;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener implements View.OnClickListener {

    private final WaterInquireFragment.CheckBillTask owner;

    public OpenAutoPayClickListener(WaterInquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.owner.fragment.startActivity(intent);
        // This needs the fragment to be attached; a detached fragment returns a null activity
        // here.
        this.owner.fragment.getActivity().finish();
    }
}
