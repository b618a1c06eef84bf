/*
 * Click handler that leaves the current screen for the auto-pay screen, starting it from the
 * activity of the fragment held by the given register-package task.
 */
package app.electric.payment;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class AutoPayClickListener implements View.OnClickListener {

    public final ElectricHistoryFragment.RegisterPackageTask holder;
    public AutoPayClickListener(final ElectricHistoryFragment.RegisterPackageTask task) {
        this.holder = task;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        holder.fragment.startActivity(intent);
        // The current activity is finished after the start, so Back from the auto-pay screen does
        // not return to it.
        holder.fragment.getActivity().finish();
    }
}
