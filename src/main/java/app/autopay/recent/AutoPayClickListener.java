/*
 * Click handler that leaves the current screen for the auto-pay activity. It takes its fragment
 * from a RegisterAutoPayTask and uses that fragment's activity both to launch the new screen and
 * to close the current one.
 */
package app.autopay.recent;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener implements View.OnClickListener {
    public final Fragment owner;

    public AutoPayClickListener(WaterInquireFragment.RegisterAutoPayTask task) {
        this.owner = task.fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), UIV3AutoPayActivity.class);
        owner.startActivity(intent);
        // The host activity is finished after the launch, so pressing back from the auto-pay
        // screen does not return here.
        owner.getActivity().finish();
    }
}
